/*
 * Shows battery products as rows in a RecyclerView. onCreateViewHolder inflates a row layout and
 * MyViewHolder looks up its four text views once. onBindViewHolder copies the brand, model,
 * capacity and warranty of the product at the bound position into those views.
 */
package com.sollevex.Livguardthreed.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevex.Livguardthreed.R;
import com.sollevex.Livguardthreed.model.ProductModel;

import java.util.List;

public class BatteryDataAdapter extends RecyclerView.Adapter<BatteryDataAdapter.MyViewHolder> {


    /**
     * The list passed to the constructor is kept as given, so getItemCount and onBindViewHolder
     * read whatever it holds at that moment.
     */
    private List<ProductModel> productModels;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView brandName, modelName, capacity, warranty;

        public MyViewHolder(View view) {
            super(view);
            brandName = view.findViewById(R.id.brand_name);
            modelName = view.findViewById(R.id.model_name);
            capacity = view.findViewById(R.id.capacity);
            warranty = view.findViewById(R.id.warranty);
        }
    }


    public BatteryDataAdapter(List<ProductModel> list) {
        this.productModels = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout parameters, and attachToRoot is false
        // because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_battery_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ProductModel productModel = productModels.get(position);
        holder.brandName.setText(productModel.getLiveguard_Brand());
        holder.modelName.setText(productModel.getBattery_model());
        // Capacity is stored as bare text and gets a unit suffix here, so "35" shows as "35 Ah".
        holder.capacity.setText(productModel.getCapacity() + " Ah");
        holder.warranty.setText(productModel.getWarranty());
    }

    @Override
    public int getItemCount() {
        return productModels.size();
    }
}

/*
 * Shows vehicle segments as a list of images with labels, keeping at most one selected. Each bound
 * row gets its OFF image by default. Tapping a row's image records its position in selectedPos,
 * sets isClicked and rebinds both the old and new rows. Only the row matching selectedPos shows
 * its ON image once isClicked is true, and the listener then receives the segment text. The image
 * for a segment comes from a case-insensitive text match, with the car OFF image as the fallback.
 */
package com.sollevex.Livguardthreed.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollevex.Livguardthreed.R;
import com.sollevex.Livguardthreed.util.onItemClickListner;

import java.util.List;

/**
 * Adapter class for selecting segment of vehicle
 */
public class SegmentAdapter extends RecyclerView.Adapter<SegmentAdapter.MyViewHolder> {

    private List<String> segmentModels;
    private onItemClickListner onItemClickListner;
    /**
     * position to manage check/uncheck position
     */
    private int selectedPos = 0;
    /**
     * Keeps row 0 from showing as selected before any tap, even though selectedPos starts at 0.
     */
    private boolean isClicked = false;

    /**
     * remove(0) changes the caller's list itself, so the caller also loses the first entry. An
     * empty list throws IndexOutOfBoundsException here.
     */
    public SegmentAdapter(List<String> segmentModels, onItemClickListner onItemClickListner) {
        // The first entry of the segment list is not shown
        segmentModels.remove(0);
        this.onItemClickListner = onItemClickListner;
        this.segmentModels = segmentModels;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView segmentText;
        AppCompatImageView itemImage;

        MyViewHolder(View view) {
            super(view);
            segmentText = view.findViewById(R.id.segment_text);
            itemImage = view.findViewById(R.id.car_image);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_segment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String val = segmentModels.get(holder.getAdapterPosition());
        holder.segmentText.setText(val);
        //Initially all images are set to OFF
        holder.itemImage.setImageResource(checkImage(val));

        // A new listener is set on every bind, replacing the one from the row's previous item.
        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enables ON image on special position which is clicked
                notifyItemChanged(selectedPos);
                selectedPos = position;
                isClicked = true;
                // With selectedPos and isClicked now set, rebinding this position shows its ON
                // image.
                notifyItemChanged(selectedPos);
                onItemClickListner.onItemClick(segmentModels.get(position));
            }
        });
        // A row shows its ON image only when its position is the stored selection and a tap has
        // happened. For example, after tapping position 2, row 2 shows ON and rows 0 and 1 show
        // OFF.
        if (position == selectedPos && isClicked) {
            setSelectorImage(val, holder.itemImage);
        } else
            holder.itemImage.setImageResource(checkImage(val));
    }

    /**
     * Set OFF images from resource
     *
     * @param segmentText Segment value for which OFF image is required
     * @return Resource id for OFF images
     */
    private int checkImage(String segmentText) {
        int res = R.drawable.car_off;
        // The match ignores case, so "SUV/ MUV" gives suv_off. Text matching none of the checks
        // keeps the car_off default.
        if (segmentText.equalsIgnoreCase("car"))
            res = R.drawable.car_off;
        else if (segmentText.equalsIgnoreCase("suv/ muv"))
            res = R.drawable.suv_off;
        else if (segmentText.equalsIgnoreCase("3 wheeler"))
            res = R.drawable.auto_off;
        else if (segmentText.equalsIgnoreCase("tractor"))
            res = R.drawable.tractor_off;
        else if (segmentText.equalsIgnoreCase("motorcycle"))
            res = R.drawable.bike_off;
        else if (segmentText.equalsIgnoreCase("scooter"))
            res = R.drawable.scooter_off;
        else if (segmentText.equalsIgnoreCase("cv"))
            res = R.drawable.cv_off;

        return res;

    }

    /**
     * Set ON images from resource
     *
     * @param segmentText        Segment value for which ON image is required
     * @param appCompatImageView Image view to hold Images
     */
    private void setSelectorImage(String segmentText, AppCompatImageView appCompatImageView) {

        if (segmentText.equalsIgnoreCase("car")) {
            appCompatImageView.setImageResource(R.drawable.car_on);
        } else if (segmentText.equalsIgnoreCase("suv/ muv")) {
            appCompatImageView.setImageResource(R.drawable.suv_on);
        } else if (segmentText.equalsIgnoreCase("3 wheeler")) {
            appCompatImageView.setImageResource(R.drawable.auto_on);
        } else if (segmentText.equalsIgnoreCase("tractor")) {
            appCompatImageView.setImageResource(R.drawable.tractor_on);
        } else if (segmentText.equalsIgnoreCase("motorcycle")) {
            appCompatImageView.setImageResource(R.drawable.bike_on);
        } else if (segmentText.equalsIgnoreCase("scooter")) {
            appCompatImageView.setImageResource(R.drawable.scooter_on);
        } else if (segmentText.equalsIgnoreCase("cv")) {
            appCompatImageView.setImageResource(R.drawable.cv_on);
        } else {
            // Unknown segment text gets the OFF car image even when selected, so such a row never
            // looks selected.
            appCompatImageView.setImageResource(R.drawable.car_off);
        }
    }

    @Override
    public int getItemCount() {
        return segmentModels.size();
    }
}

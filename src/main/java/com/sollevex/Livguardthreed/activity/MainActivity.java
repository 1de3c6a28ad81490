/*
 * Acts as the home screen: it shows the saved language name and four images from saved paths, and
 * opens either the Unity scene screen or a vehicle details screen. ButterKnife binds the three
 * tile images and the click handler, while the other views are found with findViewById. Tapping a
 * two-wheeler or four-wheeler tile builds a "Data" bundle holding the game object, the method name
 * and a scene name. UnityPlayerActivity reads that bundle in onCreate and sends it into Unity.
 */
package com.sollevex.Livguardthreed.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sollevex.Livguard3D.AppController;
import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguard3D.UnityPlayerActivity;
import com.sollevex.Livguardthreed.R;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    TextView language_name;
    RelativeLayout select_language_layout;
    SharedPref sharedPref;
    String str_language;
    List<String> filepath;
    ImageView main_banner;
    String GameObject = "ExternalAppBridgeManager";
    String FunctionToggle = "ToggleScene";
    String TwoWheelerScene = "TwoWheeler_003";
    String FourWheelerScene = "FourWheeler_003";
    Bundle bundle;

    @BindView(R.id.two_wheeler_layout)
    ImageView twoWheelerLayout;

    @BindView(R.id.four_wheeler_layout)
    ImageView fourWheelerLayout;

    @BindView(R.id.choose_Battery_Layout)
    ImageView chooseBatteryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        main_banner = findViewById(R.id.main_banner);
        language_name = findViewById(R.id.language_name);
        AppController.setmContext(this);
        // A new activity instance always starts with this field null, so the SharedPref
        // constructor runs on every create and refills the static fields that the static
        // getFileName reads.
        if (sharedPref == null) {
            sharedPref = new SharedPref(AppController.getmContext());
        }
        select_language_layout = findViewById(R.id.change_language_layout);
        select_language_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SelectLanguageActivity.class);
                startActivity(intent);
                // Finishing takes the home screen off the back stack, so leaving the language
                // screen does not come back to this instance.
                finish();
            }
        });

        if (sharedPref.getLanguageName() != null) {
            str_language = sharedPref.getLanguageName();
        }
        // With no saved language, str_language stays null, and TextView shows empty text for null.
        language_name.setText(str_language);
        if (sharedPref.getFileName() != null) {
            filepath = sharedPref.getFileName();
            // Positions 0 to 3 of the saved list are images for this screen, so the list needs at
            // least four entries; UnityPlayerActivity uses positions 5 to 16 for videos.
            main_banner.setImageURI(Uri.parse(filepath.get(0)));
            twoWheelerLayout.setImageURI(Uri.parse(filepath.get(1)));
            fourWheelerLayout.setImageURI(Uri.parse(filepath.get(2)));
            chooseBatteryLayout.setImageURI(Uri.parse(filepath.get(3)));
        }
    }

    @OnClick({R.id.two_wheeler_layout, R.id.four_wheeler_layout, R.id.choose_Battery_Layout})
    public void OnClick(View view) {

        // These keys must match the ones UnityPlayerActivity reads from the "Data" extra.
        bundle = new Bundle();
        bundle.putString("GameObject", GameObject);
        bundle.putString("FunctionToggle", FunctionToggle);
        Intent intent = new Intent(MainActivity.this, UnityPlayerActivity.class);

        switch (view.getId()) {
            case R.id.two_wheeler_layout:
                bundle.putString("SceneLevel", TwoWheelerScene);
                intent.putExtra("Data", bundle);
                startActivity(intent);
                break;
            case R.id.four_wheeler_layout:
                bundle.putString("SceneLevel", FourWheelerScene);
                intent.putExtra("Data", bundle);
                startActivity(intent);
                break;
            // The battery tile opens the details screen and does not use the bundle built above.
            case R.id.choose_Battery_Layout:
                Intent detailsIntent = new Intent(MainActivity.this, VehicleDetailsActivity.class);
                startActivity(detailsIntent);
                break;
        }
    }
}

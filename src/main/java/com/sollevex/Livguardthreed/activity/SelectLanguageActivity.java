/*
 * Lets the user pick one of four languages and downloads that language's banner images, videos and
 * titles file into the app's private files directory before opening MainActivity. A radio-group
 * listener records the checked button's id and label. The Next handler either continues straight
 * on, when that label matches the stored language name, or, given a connected network, hands the
 * matching URL array to DownloadFileAsync. The task fetches the URLs one after another off the UI
 * thread, writing each to a numbered file and collecting its path, while a progress dialog and a
 * partial wake lock cover the run. On success the previous language's files are deleted and the
 * new path list and label are saved through SharedPref.
 */
package com.sollevex.Livguardthreed.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sollevex.Livguard3D.AppController;
import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguardthreed.R;
import com.sollevex.Livguardthreed.helper.UrlResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps selection state and download state in fields that are shared between the UI listeners and
 * the background task.
 */
public class SelectLanguageActivity extends AppCompatActivity {

    RelativeLayout next_RL;
    RadioGroup language_selection_group;
    RadioButton hindi, english, telugu, kannada;
    ProgressDialog mProgressDialog;
    private PowerManager.WakeLock mWakeLock;
    File file;
    FileOutputStream fileOutput;
    String filepath;
    int totalSize = 0;
    /**
     * Id of the checked radio button, or 0 until the listener runs. Both checkInternetConnection
     * and doInBackground branch on it.
     */
    int selectedID;
    RadioButton selected_language;
    /**
     * Label text of the checked button; this is the value saved as the language name and later
     * compared in onClick.
     */
    String radio_button_selected_language;
    /**
     * Absolute paths of the files written by the current download, in URL order.
     */
    List<String> totalFilePathList;
    SharedPref sharedPref;

    /**
     * The GetUrl id passed to path() fixes the language. The arrays below and the branches on
     * selectedID must keep to this pairing.
     */
    String englishUrl = UrlResolver.path(UrlResolver.GetUrl.English), hindiUrl = UrlResolver.path(UrlResolver.GetUrl.Hindi), kannadUrl = UrlResolver.path(UrlResolver.GetUrl.Kannad), teluguUrl = UrlResolver.path(UrlResolver.GetUrl.Telugu);

    /**
     * Each array holds 18 URLs in the same order. The index of a URL becomes part of its local
     * file name, and the saved path list follows that order too, so every array must list the same
     * files at the same positions.
     */
    String[] englishbannerurl = {englishUrl + "home_banner.png", englishUrl + "banner_2w.png", englishUrl + "banner_4w.png", englishUrl + "banner_appChart.png",englishUrl + "appChart_header.png", englishUrl + "2w_lid.mp4",
            englishUrl + "2w_grid.mp4", englishUrl + "2w_leak.mp4", englishUrl + "2w_cast.mp4", englishUrl + "2w_glass.mp4", englishUrl + "4w_pureLead.mp4", englishUrl + "4w_protection.mp4",
            englishUrl + "4w_largerPlugs.mp4", englishUrl + "4w_pokaYoke.mp4",englishUrl + "4w_highEff.mp4", englishUrl + "4w_highDensity.mp4", englishUrl + "4w_grid.mp4", englishUrl + "titles.txt"};


    String[] hindibannerurl = {hindiUrl + "home_banner.png", hindiUrl + "banner_2w.png", hindiUrl + "banner_4w.png", hindiUrl + "banner_appChart.png", hindiUrl + "appChart_header.png", hindiUrl + "2w_lid.mp4",hindiUrl + "2w_grid.mp4",
            hindiUrl + "2w_leak.mp4", hindiUrl + "2w_cast.mp4", hindiUrl + "2w_glass.mp4", hindiUrl + "4w_pureLead.mp4", hindiUrl + "4w_protection.mp4", hindiUrl + "4w_largerPlugs.mp4", hindiUrl + "4w_pokaYoke.mp4",
            hindiUrl + "4w_highEff.mp4", hindiUrl + "4w_highDensity.mp4", hindiUrl + "4w_grid.mp4", hindiUrl + "titles.txt"};


    String[] kannadbannerurl = {kannadUrl + "home_banner.png", kannadUrl + "banner_2w.png", kannadUrl + "banner_4w.png",kannadUrl + "banner_appChart.png",kannadUrl + "appChart_header.png",kannadUrl + "2w_lid.mp4",kannadUrl + "2w_grid.mp4",
            kannadUrl + "2w_leak.mp4", kannadUrl + "2w_cast.mp4", kannadUrl + "2w_glass.mp4", kannadUrl + "4w_pureLead.mp4", kannadUrl + "4w_protection.mp4", kannadUrl + "4w_largerPlugs.mp4", kannadUrl + "4w_pokaYoke.mp4",
            kannadUrl + "4w_highEff.mp4", kannadUrl + "4w_highDensity.mp4", kannadUrl + "4w_grid.mp4", kannadUrl + "titles.txt"};


    String[] telugubannerurl = {teluguUrl + "home_banner.png", teluguUrl + "banner_2w.png", teluguUrl + "banner_4w.png", teluguUrl + "banner_appChart.png",teluguUrl + "appChart_header.png", teluguUrl + "2w_lid.mp4",teluguUrl + "2w_grid.mp4",teluguUrl + "2w_leak.mp4",
            teluguUrl + "2w_cast.mp4", teluguUrl + "2w_glass.mp4", teluguUrl + "4w_pureLead.mp4", teluguUrl + "4w_protection.mp4", teluguUrl + "4w_largerPlugs.mp4", teluguUrl + "4w_pokaYoke.mp4", teluguUrl + "4w_highEff.mp4",
            teluguUrl + "4w_highDensity.mp4", teluguUrl + "4w_grid.mp4", teluguUrl + "titles.txt"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);

        next_RL = findViewById(R.id.next_RL);
        language_selection_group = findViewById(R.id.language_selection);
        hindi = findViewById(R.id.hindi);
        english = findViewById(R.id.english);
        telugu = findViewById(R.id.telugu);
        kannada = findViewById(R.id.kannad);
        // Stays indeterminate until the first progress update arrives, and cannot be dismissed by
        // the user while a download runs.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Downloading...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        totalFilePathList = new ArrayList<>();

        AppController.setmContext(this);
        sharedPref = new SharedPref(AppController.getmContext());

        // The listener is registered before the saved language is restored below, so the
        // setChecked call there also fills selectedID and selected_language. The Next handler
        // depends on those fields.
        language_selection_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                selectedID = group.getCheckedRadioButtonId();
                selected_language = findViewById(selectedID);
                // The cast turns the CharSequence from getText into the String stored as the
                // language name.
                radio_button_selected_language = (String) selected_language.getText();
            }
        });

        // Matches the stored name against the four exact button labels. An unknown or null name
        // leaves every button unchecked.
        if (sharedPref.getLanguageName() != null) {
            if (sharedPref.getLanguageName().equals("हिंदी (Hindi)"))
                hindi.setChecked(true);
            else if (sharedPref.getLanguageName().equals("English"))
                english.setChecked(true);
            else if (sharedPref.getLanguageName().equals("ಕನ್ನಡ (Kannada)"))
                kannada.setChecked(true);
            else if (sharedPref.getLanguageName().equals("తెలుగు (Telugu)"))
                telugu.setChecked(true);
        }

        next_RL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPref.getLanguageName() != null) {
                    // Same language as before means its files are already stored, so no download
                    // is needed. This reads selected_language, which is set only once some button
                    // has been checked.
                    if (sharedPref.getLanguageName().equals(selected_language.getText())) {
                        Intent intent = new Intent(SelectLanguageActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // getActiveNetworkInfo returns null when there is no network at all, so
                        // null is treated the same as disconnected.
                        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        if (activeNetwork != null && activeNetwork.isConnected()) {
                            checkInternetConnection(true);
                        } else {
                            checkInternetConnection(false);
                        }
                    }
                } else {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        checkInternetConnection(true);
                    } else {
                        checkInternetConnection(false);
                    }
                }
            }
        });
    }

    /**
     * Starts one download for the array that matches selectedID. If no known id is selected,
     * nothing starts; without a connection only a toast is shown.
     */
    public void checkInternetConnection(boolean isConnected) {
        Log.d("isConnected", "connection check----" + isConnected);
        if (isConnected) {
            if (selectedID == R.id.english) {
                Log.d("language:", "english");
                new DownloadFileAsync().execute(englishbannerurl);
            } else if (selectedID == R.id.hindi) {
                Log.d("language:", "hindi");
                new DownloadFileAsync().execute(hindibannerurl);
            } else if (selectedID == R.id.kannad) {
                Log.d("language:", "english");
                new DownloadFileAsync().execute(kannadbannerurl);
            } else if (selectedID == R.id.telugu) {
                Log.d("language:", "english");
                new DownloadFileAsync().execute(telugubannerurl);
            }
        } else {
            Toast.makeText(SelectLanguageActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the toast to the UI thread so that it can be called from doInBackground.
     */
    void showError(final String err) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(SelectLanguageActivity.this, err, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Its result string (Success, IOException, MalformedURLException or NoInternet) tells
     * onPostExecute which branch to take.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... newurl) {

            String returnResult;
            try {
                // URLs are downloaded strictly one at a time. The first exception ends the loop,
                // so later URLs in the array are not fetched.
                for (int i = 0; i < newurl.length; i++) {

                    URL url = new URL(newurl[i]);
                    Log.d("AllUrl", newurl[i]);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    Log.d("HTTP Connection", "http connection stablished");

                    // The file name is the language prefix, the array index, then "1.png". For
                    // example, English index 5 gives LivguardEnglish51.png in getFilesDir(), and a
                    // second download of the same language overwrites the same names.
                    if (selectedID == R.id.english) {
                        file = new File(getFilesDir(), "LivguardEnglish" + i + "1.png");
                        Log.d("File Path", "file Path is set");
                    } else if (selectedID == R.id.hindi) {
                        file = new File(getFilesDir(), "LivguardHindi" + i + "1.png");
                        Log.d("File Path", "file Path is set");
                    } else if (selectedID == R.id.kannad) {
                        file = new File(getFilesDir(), "LivguardKannada" + i + "1.png");
                        Log.d("File Path", "file Path is set");
                    } else if (selectedID == R.id.telugu) {
                        file = new File(getFilesDir(), "LivguardTelugu" + i + "1.png");
                        Log.d("File Path", "file Path is set");
                    }
                    // file and filepath are fields, so after the loop ends or fails they still
                    // point at the last file attempted.
                    filepath = file.getAbsolutePath();
                    Log.d("filepath", filepath);
                    urlConnection.connect();
                    Log.d("URL Connection", "url connection stablished");
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    Log.d("File Output Stream", "file output is set");
                    InputStream inputStream = urlConnection.getInputStream();
                    Log.d("Input Stream", "Input Stream is getting");
                    // getContentLength returns -1 when the server sends no length. In that case no
                    // progress is published and the dialog stays indeterminate.
                    totalSize = urlConnection.getContentLength();
                    Log.d("Total Size", "" + totalSize);
                    // The path is recorded before any bytes are read, so a file that fails partway
                    // through is still in the list.
                    totalFilePathList.add(filepath);
                    byte[] buffer = new byte[4096];
                    int bufferLength = 0;
                    long total = 0;

                    while ((bufferLength = inputStream.read(buffer)) != -1) {
                        // Cancellation is checked once per 4096-byte chunk. It closes the input
                        // stream and returns null.
                        if (isCancelled()) {

                            inputStream.close();

                            return null;
                        }
                        total += bufferLength;
                        // The percentage applies to the current file only. For example, 2048 bytes
                        // read of 8192 gives (2048*100)/8192 = 25, and the bar starts over for
                        // each new URL.
                        if (totalSize > 0) {
                            publishProgress(String.valueOf((int) ((total * 100) / totalSize)));
                        }

                        fileOutput.write(buffer, 0, bufferLength);

                    }
                    // Each file is flushed and closed before the next URL is opened.
                    fileOutput.flush();
                    fileOutput.close();
                    inputStream.close();
                }
                // Reached only if every URL in the array was downloaded in full.
                returnResult = "Success";
            } catch (MalformedURLException e) {
                showError("Error : MalformedURLException " + e);
                e.printStackTrace();
                returnResult = "MalformedURLException";
            } catch (IOException e) {
                showError("Error : IOException " + e);
                e.printStackTrace();
                returnResult = "IOException";
            } catch (Exception e) {
                showError("Error : Please check your internet connection " + e);
                returnResult = "NoInternet";
            }
            return returnResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running so the download goes on with the screen
            // off. It is released in onPostExecute.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            // Each download starts a new list, so a retry after an error keeps the arrays' order.
            totalFilePathList.clear();

            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);

            // The first progress value switches the bar from indeterminate to a 0–100 scale.
            mProgressDialog.setIndeterminate(false);

            mProgressDialog.setMax(100);

            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
            mProgressDialog.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String result) {

            // Releases the lock taken in onPreExecute and hides the dialog before the result is
            // handled.
            mWakeLock.release();
            mProgressDialog.dismiss();
            Log.d("download_Result", "main result--" + result);
            if (isCancelled()) {
                Toast.makeText(SelectLanguageActivity.this, "Downloading Canclled ", Toast.LENGTH_SHORT).show();
            } else if (result == "IOException") {
                Toast.makeText(SelectLanguageActivity.this, "Download error: " + result, Toast.LENGTH_LONG).show();
                // Only the most recently recorded path is removed, which is the file of the URL
                // that failed.
                List<String> filename = new ArrayList<>();
                filename.add(filepath);
                for (int i = 0; i < filename.size(); i++) {
                    File file = new File(filename.get(i));
                    file.delete();
                    Log.d("CanclledFile", "File---" + filepath + "----deleted");
                    // If the plain delete failed, deletion is tried again through the canonical
                    // path and then by name through deleteFile. deleteFile resolves names inside
                    // the files directory, which is where doInBackground writes.
                    if (file.exists()) {
                        try {
                            file.getCanonicalFile().delete();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (file.exists()) {
                            getApplicationContext().deleteFile(file.getName());
                        }
                    }
                }
            } else if (result == "Success") {
                Toast.makeText(SelectLanguageActivity.this, "File downloaded", Toast.LENGTH_SHORT).show();
                // The new label is saved before the old path list is read. The old list is only
                // found through SharedPref.getFileName(), which reads paths, not the language
                // name.
                sharedPref.saveLanguageName(radio_button_selected_language);
                Log.d("radio select language", radio_button_selected_language);
                // No stored path list means this is the first download, so there are no older
                // files to remove.
                if (SharedPref.getFileName() == null) {
                    sharedPref.saveFilePath(totalFilePathList);
                    Intent intent = new Intent(SelectLanguageActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (SharedPref.getFileName() != null) {
                        Log.d("stored file", SharedPref.getFileName().get(0));
                        Log.d("file size", "" + SharedPref.getFileName().size());
                        List<String> filename = new ArrayList<>();
                        filename.addAll(SharedPref.getFileName());
                        // Remove the files of the previously downloaded language
                        for (int i = 0; i < filename.size(); i++) {
                            // Each stored path goes through the same three delete attempts as in
                            // the IOException branch.
                            File file = new File(filename.get(i));
                            file.delete();
                            if (file.exists()) {
                                try {
                                    file.getCanonicalFile().delete();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (file.exists()) {
                                    getApplicationContext().deleteFile(file.getName());
                                }
                            }
                            // clearSession runs after each file is handled. saveFilePath and
                            // saveLanguageName follow it, so the new paths and label are stored
                            // last.
                            sharedPref.clearSession();
                        }
                        // The new list replaces the old one, so the next language change deletes
                        // exactly these files.
                        sharedPref.saveFilePath(totalFilePathList);
                        sharedPref.saveLanguageName(radio_button_selected_language);
                        Intent intent = new Intent(SelectLanguageActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            } else if (result == "MalformedURLException") {
                Toast.makeText(SelectLanguageActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
            } else if (result == "NoInternet") {
                Toast.makeText(SelectLanguageActivity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

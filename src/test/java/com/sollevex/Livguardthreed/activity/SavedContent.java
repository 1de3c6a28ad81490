/*
 * BaseURL is set before SelectLanguageActivity is constructed, and tests then read its English
 * list as paths to real files under that folder.
 */
package com.sollevex.Livguardthreed.activity;

import com.sollevex.Livguard3D.SharedPref;
import com.sollevex.Livguardthreed.helper.UrlResolver;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Saves English as downloaded: its name, and the stand-in server's own files as the path list. */
public class SavedContent {

    public static List<String> saveEnglish() {
        // Relative to the working directory; the trailing slash lets file names be appended.
        UrlResolver.BaseURL = new File("stubs/content-server/files/assets").getAbsolutePath() + "/";
        List<String> files = Arrays.asList(new SelectLanguageActivity().englishbannerurl);
        SharedPref sharedPref = new SharedPref(RuntimeEnvironment.getApplication());
        sharedPref.saveFilePath(files);
        sharedPref.saveLanguageName("English");
        return files;
    }
}

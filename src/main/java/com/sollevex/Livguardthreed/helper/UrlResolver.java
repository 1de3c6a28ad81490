/*
 * Builds asset URLs by appending a per-language folder, chosen by a GetUrl id, to BaseURL; the
 * id-to-folder table is filled lazily on the first path call.
 */
package com.sollevex.Livguardthreed.helper;

import android.util.SparseArray;

/**Resolves the base URL for each supported content language.
 * */

public class UrlResolver {
    public static String BaseURL ="http://storage.example/assets/";
    public interface GetUrl {
        int English = 0;
        int Hindi=1;
        int Kannad=2;
        int Telugu=3;
    }

    public static SparseArray<String> urldata=null;

    public static final String path(int item){
        // The table is built only once, on first use; for example, path(GetUrl.Hindi) yields
        // BaseURL followed by "hindi/".
        if(urldata==null)
            urlmapper();
        return BaseURL.concat(urldata.get(item));
    }
    private static void urlmapper(){
        urldata=new SparseArray<>();
        urldata.put(GetUrl.English,"english/");
        urldata.put(GetUrl.Hindi,"hindi/");
        urldata.put(GetUrl.Kannad,"kannada/");
        urldata.put(GetUrl.Telugu,"telugu/");
    }


}

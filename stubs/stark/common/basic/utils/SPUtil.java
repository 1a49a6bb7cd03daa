// Stand-in for the maker's SPUtil (not served): the default shared preferences.
package stark.common.basic.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtil {

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}

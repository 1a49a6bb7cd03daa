// Stand-in for the maker's FileUtil (stark common library, not served).
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

public class FileUtil {

    /** A new file path, named by the time, in that folder of the app's files folder. */
    public static String generateFilePath(String dir, String ext) {
        return PathUtils.getFilesPathExternalFirst() + dir + "/" + System.currentTimeMillis() + ext;
    }
}

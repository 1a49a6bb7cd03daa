// Stand-in for the maker's FileUtil (not served).
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

public class FileUtil {

    public static String generateFilePath(String dir, String ext) {
        return PathUtils.getFilesPathExternalFirst() + dir + "/" + System.currentTimeMillis() + ext;
    }
}

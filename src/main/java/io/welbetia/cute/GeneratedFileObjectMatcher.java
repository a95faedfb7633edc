package io.welbetia.cute;

import java.io.IOException;
import javax.tools.FileObject;

/**
 * Checks a generated file.
 */
public interface GeneratedFileObjectMatcher {

    /**
     * @return true where the generated file is as expected
     */
    boolean check(FileObject fileObject) throws IOException;

}

package acr.browser.xbrowser.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that downloads and renames rest on: a name already in the folder is not overwritten,
 * and a path that cannot name a file is refused before the file is opened.
 */
public class FileNameGeneratorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void uniqueNameSkipsNamesTheFolderHolds() throws Exception {
        String dir = folder.getRoot().getPath();
        assertEquals("a.mp4", FileNameGenerator.generateUniqueName("a.mp4", dir));
        folder.newFile("a.mp4");
        folder.newFile("a(1).mp4");
        assertEquals("a(2).mp4", FileNameGenerator.generateUniqueName("a.mp4", dir));
        folder.newFile("notes");
        assertEquals("notes(1)", FileNameGenerator.generateUniqueName("notes", dir));
    }

    @Test
    public void invalidPathsAreRefused() {
        assertTrue(FileNameGenerator.isValidPath("/sdcard/Download/a b.mp4"));
        assertFalse(FileNameGenerator.isValidPath(null));
        assertFalse(FileNameGenerator.isValidPath("Download/a.mp4"));
        assertFalse(FileNameGenerator.isValidPath("/sdcard/Download/a?.mp4"));
    }
}

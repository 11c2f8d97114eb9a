/*
 * Drives FolderBrowser through its Swing parts, which are a JList in the scroll pane and a text
 * field, and reads back getSelectedFolder. The tests expect ".." first, then subfolder names in
 * alphabetical order, with plain files left out.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FolderBrowserTest {
  @TempDir Path dir;

  /**
   * The list is taken as the view of the browser's scroll pane viewport, so this cast depends on
   * that layout.
   */
  private static JList list(FolderBrowser browser) {
    return (JList) browser.getJScrollPane().getViewport().getView();
  }

  @Test
  void listsFoldersAndSelectingOneChoosesIt() throws Exception {
    File base = dir.toFile();
    new File(base, "b").mkdir();
    new File(base, "a").mkdir();
    new File(base, "file.txt").createNewFile();
    FolderBrowser browser = new FolderBrowser();
    browser.browseFile(base);
    JList list = list(browser);
    // There are three rows, not four, because file.txt is not listed, and a comes before b
    // although b was made first.
    assertEquals(3, list.getModel().getSize());
    assertEquals("..", list.getModel().getElementAt(0));
    assertEquals("a", list.getModel().getElementAt(1));
    assertEquals("b", list.getModel().getElementAt(2));

    list.setSelectedIndex(2);
    assertEquals(new File(base, "b"), browser.getSelectedFolder());
    list.setSelectedIndex(0);
    // Row 0, "..", selects the parent of the folder being browsed.
    assertEquals(base.getParentFile(), browser.getSelectedFolder());
  }

  @Test
  void doubleClickEntersAFolderAndDotDotGoesUp() throws Exception {
    File base = dir.toFile();
    new File(base, "a/inner").mkdirs();
    FolderBrowser browser = new FolderBrowser();
    browser.browseFile(base);
    JList list = list(browser);
    list.setSelectedIndex(1);
    doubleClick(list);
    assertEquals("inner", list.getModel().getElementAt(1));
    assertEquals(new File(base, "a"), browser.getSelectedFolder());

    list.setSelectedIndex(0);
    doubleClick(list);
    assertEquals("a", list.getModel().getElementAt(1));
    assertEquals(base, browser.getSelectedFolder());
  }

  private static void doubleClick(JList list) {
    // A click count of 2 on MOUSE_CLICKED makes this a double click, delivered straight to the
    // list's listeners.
    list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false, MouseEvent.BUTTON1));
  }

  @Test
  void typedPathOrNothing() {
    FolderBrowser browser = new FolderBrowser();
    browser.browseFile(new File(""));
    assertNull(browser.getSelectedFolder());
    // This is the panel's second child. Whitespace-only text must give null, like the empty
    // starting path.
    JTextField field = (JTextField) browser.getJTextFieldPanel().getComponent(1);
    field.setText("/opt/demo");
    assertEquals(new File("/opt/demo"), browser.getSelectedFolder());
    field.setText("  ");
    assertNull(browser.getSelectedFolder());
  }
}

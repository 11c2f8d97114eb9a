import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Folder chooser of the destination step. The list shows the folders inside the folder being
 * browsed, with `..' for its parent. Selecting an entry puts its path in the text field, which
 * the user may also type into; double-clicking an entry enters it.
 */
class FolderBrowser {
  private JList list = new JList();
  private JScrollPane scrollPane = new JScrollPane(list);
  private JTextField field = new JTextField(40);
  private File current;

  public FolderBrowser() {
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent ev) {
        if (list.getSelectedValue()!=null) {
          field.setText(entryFolder().getPath());
        }
      }
    });
    list.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent ev) {
        if (ev.getClickCount()==2 && list.getSelectedValue()!=null) {
          browseFile(entryFolder());
        }
      }
    });
  }

  public void setVisibleRowCount(int rows) {
    list.setVisibleRowCount(rows);
  }

  /**
   * Lists the folders inside dir; new File("") is the working directory.
   */
  public void browseFile(File dir) {
    current = dir.getAbsoluteFile();
    Vector entries = new Vector();
    if (current.getParentFile()!=null) {
      entries.add("..");
    }
    File[] files = current.listFiles();
    if (files!=null) {
      Arrays.sort(files);
      for (int i=0; i<files.length; i++) {
        if (files[i].isDirectory()) {
          entries.add(files[i].getName());
        }
      }
    }
    list.setListData(entries);
  }

  private File entryFolder() {
    String name = (String) list.getSelectedValue();
    return name.equals("..") ? current.getParentFile() : new File(current, name);
  }

  public JScrollPane getJScrollPane() {
    return scrollPane;
  }

  public JPanel getJTextFieldPanel() {
    JPanel panel = new JPanel(new BorderLayout(5,0));
    panel.add(BorderLayout.WEST, new JLabel("Destination directory:"));
    panel.add(BorderLayout.CENTER, field);
    return panel;
  }

  /**
   * The folder whose path the text field holds, or null while it is empty.
   */
  public File getSelectedFolder() {
    String path = field.getText().trim();
    return path.length()==0 ? null : new File(path);
  }
}

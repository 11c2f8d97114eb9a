import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Shows the license text and returns only once it is accepted. Decline or closing asks the
 * installer whether to exit; on Continue the license is shown again.
 */
class LicenseDialog {

  public LicenseDialog(JTextArea area, OptionsInstaller installer) {
    String[] options = { "Accept", "Decline" };
    JScrollPane license = new JScrollPane(area);
    while (JOptionPane.showOptionDialog(installer, license,
        "License Agreement", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
        null, options, options[0])!=0) {
      installer.confirmExit();
    }
  }
}

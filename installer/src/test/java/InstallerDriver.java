import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Starts the installer and clicks through its dialogs as a user would: OK, Accept, the
 * destination typed into the folder field (the first argument), Next, both Finish boxes, Finish
 * and the README's OK. The installer ends the JVM itself; a step not reached in time ends it with
 * code 2.
 */
public class InstallerDriver {

  public static void main(String[] args) throws Exception {
    Thread user = new Thread(() -> {
      try {
        click(find("OK"));
        click(find("Accept"));
        AbstractButton next = find("Next");
        SwingUtilities.invokeAndWait(() ->
          ((JTextField) find(SwingUtilities.getWindowAncestor(next), JTextField.class, null)).setText(args[0]));
        click(next);
        AbstractButton readme = find("View the README file");
        SwingUtilities.invokeAndWait(() -> readme.setSelected(true));
        if (!find("Start browsing the package").isSelected()) {
          throw new IllegalStateException("browsing is not checked");
        }
        click(find("Finish"));
        click(find("OK"));
      } catch (Throwable ex) {
        ex.printStackTrace();
        System.exit(2);
      }
    });
    user.setDaemon(true);
    user.start();
    OptionsInstaller.main(new String[0]);
  }

  /**
   * A dialog counts as showing before its componentShown event has run, and JOptionPane resets
   * its answer on that event; a click queued ahead of it would be lost, so pause as a user would.
   */
  private static void click(AbstractButton button) throws Exception {
    Thread.sleep(500);
    SwingUtilities.invokeAndWait(button::doClick);
  }

  /** Waits up to 30 s for a showing window to hold a button with that label. */
  private static AbstractButton find(String label) throws Exception {
    for (int i=0; i<300; i++) {
      for (Window w : Window.getWindows()) {
        Component c = w.isShowing() ? find(w, AbstractButton.class, label) : null;
        if (c!=null) {
          return (AbstractButton) c;
        }
      }
      Thread.sleep(100);
    }
    throw new IllegalStateException("no button " + label);
  }

  private static Component find(Container parent, Class type, String label) {
    for (Component c : parent.getComponents()) {
      if (type.isInstance(c) && (label==null || label.equals(((AbstractButton) c).getText().trim()))) {
        return c;
      }
      if (c instanceof Container) {
        Component found = find((Container) c, type, label);
        if (found!=null) {
          return found;
        }
      }
    }
    return null;
  }
}

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Final dialog of the installer. When Finish is pressed, it passes the two checkbox choices back
 * to the installer through setFinaleChoice.
 */
class FinishDialog
  extends JDialog
  implements ActionListener, WindowListener {
  JCheckBox readmeBox = new JCheckBox("View the README file");
  JCheckBox launchBox = new JCheckBox("Start browsing the package",true);
  JButton finishButton = new JButton("Finish");
  
  private OptionsInstaller installer;

  public FinishDialog(OptionsInstaller installer) {
    super(new Frame());
    setTitle("Installation Complete: Final Notes");
    this.installer = installer;
    finishButton.addActionListener(this);
    finishButton.setDefaultCapable(true);
    // Finish is the default button, so Enter ends the dialog and records the choices just like a
    // click.
    getRootPane().setDefaultButton(finishButton);

    String message = "Installation complete!\n\n"+
                     "Before closing the installer you may want to take a look\n"+
                     "at the short introductory README file, by checking the box\n"+
                     "below.\n \n \n \n \n ";
    Box box = new Box(BoxLayout.Y_AXIS);
    box.add(readmeBox);
    box.add(launchBox);
    try {
      JOptionPane pane = new JOptionPane(
        new Object[] {
          message,
          box,
          "\nPress Finish to end the installation process.\n\n"+
          "Thank you for downloading the Quillmark Options and\n"+
          "Futures v2.5 J2SE Component Demo.\n "
        },
        JOptionPane.QUESTION_MESSAGE, JOptionPane.DEFAULT_OPTION,
        new ImageIcon(OptionsInstaller.tempDirName+"/"+OptionsInstaller.finaleOutputName),
        new Object[]{finishButton}, finishButton
      );
      // The option pane is laid out in a throwaway dialog, and that dialog's content pane is moved
      // into this one. The throwaway dialog empties its content pane once disposed, so it gets a
      // blank one before its frame, and the dialog with it, is released.
      JDialog layout = pane.createDialog(new Frame(),"Done");
      getContentPane().add(layout.getContentPane());
      layout.setContentPane(new JPanel());
      layout.getOwner().dispose();
    } catch (Exception e) { System.exit(0); }
    pack();
    Dimension dim = getSize();
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screen.width-dim.width)/2, (screen.height-dim.height)/2);
    show();
    // Closing the window disposes it through windowClosing without calling setFinaleChoice, so the
    // installer's readme and launch flags stay false.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(this);
    // The constructor returns only after dispose, so the caller can read the choices as soon as
    // new FinishDialog(...) returns. The sleep lets each pass read the visibility afresh: an empty
    // loop, once compiled, may never see the change made on the event thread.
    while (isVisible()) {
      try { Thread.sleep(50); } catch (InterruptedException ex) { }
    }
  }

  public void actionPerformed(ActionEvent ev) {
    if (ev.getSource()==finishButton) {
      installer.setFinaleChoice(readmeBox.isSelected(),launchBox.isSelected());
      dispose();
    }
  }

  public void windowOpened(WindowEvent ev) { }
  public void windowClosing(WindowEvent ev) { dispose(); }
  public void windowClosed(WindowEvent ev) { }
  public void windowActivated(WindowEvent ev) { }
  public void windowDeactivated(WindowEvent ev) { }
  public void windowIconified(WindowEvent ev) { }
  public void windowDeiconified(WindowEvent ev) { }
}

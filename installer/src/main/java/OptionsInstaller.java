/*
 * Copies resources from the jar into a temporary folder, then uses them in a full-screen installer
 * window. The window shows a sequence of modal dialogs: welcome, license, destination choice,
 * extraction of the package into the chosen folder, and a finish dialog. After those, it may show
 * the README and start a browser on the installed index page, then exits. main must run before the
 * constructor, because the constructor loads images and the license from files that main writes.
 * The readme and launch fields are set by FinishDialog through setFinaleChoice and are read as
 * soon as its constructor returns.
 */
import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class OptionsInstaller
  extends Window {
  /**
   * Relative to the working directory. main creates it, the constructor and FinishDialog load
   * images from it, and the license is read from it.
   */
  public static final String tempDirName = "Temp";
  public static final String jarName = "OptionsJ2SEDemo.jar";
  public static final String backgroundFileName = "Images/background.jpg";
  public static final String backgroundOutputName = "background.jpg";
  public static final String iconFileName = "Images/comp_j2se.gif";
  public static final String iconOutputName = "comp_j2se.gif";
  public static final String licenseOutputName = "LICENSE.TXT";
  public static final String finaleFileName = "Images/finale.jpg";
  public static final String finaleOutputName = "finale.jpg";
  /**
   * Entry prefix inside the jar. The trailing slash matters: extractDirFromJar cuts this many
   * characters and appends the rest to destinationDirName, so "OptionsDemo/README.TXT" becomes
   * "Options2.5-J2SE-Demo/README.TXT".
   */
  public static final String packsDirName = "OptionsDemo/";
  public static final String destinationDirName = "Options2.5-J2SE-Demo/";

  /**
   * Loaded once in the constructor and scaled into the offscreen buffer on the first paint.
   */
  private Image bgImage;
  private Image offscreen = null;
  private Graphics   offscreenGraphics;
  /**
   * The parent folder chosen by the user; files go into destinationDirName below it.
   */
  private File destination;

  /**
   * Both stay false if the finish dialog is closed from its title bar, since only the Finish
   * button calls setFinaleChoice.
   */
  private boolean readme, launch;

  /**
   * Any extraction failure escapes main as an IOException before any window appears. deleteOnExit
   * removes paths in reverse order of registration, so the files go before the directory
   * registered first, which is then empty.
   */
  public static void main(String[] args) throws IOException {
    File tempDir = new File(tempDirName);
    try {
      tempDir.mkdirs();
    } catch (Exception ex) { }
    tempDir.deleteOnExit();
    File bgFile = new File(tempDirName,backgroundOutputName);
    extractFromJar(jarName,backgroundFileName,bgFile);
    bgFile.deleteOnExit();
    File iconFile = new File(tempDirName,iconOutputName);
    extractFromJar(jarName,iconFileName,iconFile);
    iconFile.deleteOnExit();
    File licFile = new File(tempDirName,licenseOutputName);
    extractFromJar(jarName,packsDirName+licenseOutputName,licFile);
    licFile.deleteOnExit();
    File finaleFile = new File(tempDirName,finaleOutputName);
    extractFromJar(jarName,finaleFileName,finaleFile);
    finaleFile.deleteOnExit();

    new OptionsInstaller();
  }

  public OptionsInstaller() {
    super(new Frame());
    try {
      // If fewer than three look and feels are installed, the exception is caught and the default
      // stays.
      UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[2].getClassName());
    } catch (Exception ex) {}

    try {
      bgImage = new ImageIcon(tempDirName+"/"+backgroundOutputName).getImage();
    } catch (Exception ex) {
      System.exit(0);
    }

    // Covers the whole screen, so the background acts as a backdrop behind every dialog owned by
    // this window.
    setSize(Toolkit.getDefaultToolkit().getScreenSize());
    setLocation(0,0);
    show();

    try {
      String[] options = { "   OK   ", "Exit" };
      // Starts at 1 so the welcome prompt shows at least once; only OK, index 0, leaves the loop.
      int ok = 1;
      while (ok!=0) {
        ok = JOptionPane.showOptionDialog(this,
          "This will install the Demo version of the Quillmark\n"+
          "Options and Futures v2.5 J2SE(TM) Component\n"+
          "onto your system.\n\n"+
          "Press OK to continue or Exit to abort.",
          "Quillmark Options and Futures Demo Installation",
          JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
          new ImageIcon(tempDirName+"/"+iconOutputName), options, options[0]
        );
        // CLOSED_OPTION and Exit both ask for confirmation. confirmExit returns only on Continue, and
        // the prompt repeats because ok is still not 0.
        if (ok==JOptionPane.CLOSED_OPTION || ok==1) {
          confirmExit();
        }
      }
    } catch (Exception ex) { System.exit(0); }

    try {
      BufferedReader rin = new BufferedReader(
        new InputStreamReader(new FileInputStream(new File(tempDirName,licenseOutputName)))
      );
      // Rows scale with the screen, for example 768 pixels high gives 24 rows.
      JTextArea area = new JTextArea(Toolkit.getDefaultToolkit().getScreenSize().height/32, 47);
      area.setFont(new Font("Monospaced",Font.PLAIN,12));
      String line;
      while ((line=rin.readLine())!=null) {
        area.append(line+"\n");
      }
      rin.close();
      // Disabled so the license text can be read but not edited.
      area.setEnabled(false);
      new LicenseDialog(area, this);
    } catch (Exception ex) { System.exit(0); }

    // The test looks for a slash anywhere but drops the last character, which holds because the
    // constant ends with its only slash: "Options2.5-J2SE-Demo/" is shown as
    // "Options2.5-J2SE-Demo".
    String dirOut = destinationDirName;
    if (destinationDirName.indexOf('/')>=0) {
      dirOut = destinationDirName.substring(0,destinationDirName.length()-1);
    }
    String[] options = { "Next", "Exit" };
    FolderBrowser browser = new FolderBrowser();
    browser.setVisibleRowCount(15);
    browser.browseFile(new File(""));
    JPanel pConfig = new JPanel(new BorderLayout(100,0));
    pConfig.add(BorderLayout.NORTH,
      createTextJPanel("Please select a destination directory for the installation\n"+
                       "files. All installation files will be placed within a directory\n"+
                       "named `"+dirOut+"' under the destination\n"+
                       "directory. If this directory does not exist it will be created\n"+
                       "for you.\n \n"+
                       "Press Next when done, or Exit to abort installation.\n ")
    );
    pConfig.add(BorderLayout.CENTER, browser.getJScrollPane());
    pConfig.add(BorderLayout.SOUTH, browser.getJTextFieldPanel());
    // Leaves only through System.exit, either after installation or from confirmExit; every
    // continue shows the folder dialog again.
    while (true) {
      if (JOptionPane.showOptionDialog(this, pConfig,
          "Select Installation Directory", JOptionPane.DEFAULT_OPTION,
          JOptionPane.PLAIN_MESSAGE, null, options, options[0])!=0) {
        // confirmExit returns only if the user chooses to continue, so the selection dialog is shown
        // again.
        confirmExit();
        continue;
      }
      destination = browser.getSelectedFolder();
      if (destination!=null) {
        // The same name may already exist as a folder, or as something that is not a folder. A
        // plain file gets a warning; anything else that is not a folder just returns silently to
        // selection.
        if (new File(destination,destinationDirName).exists()) {
          if (!new File(destination,destinationDirName).isDirectory()) {
            if (new File(destination,destinationDirName).isFile()) {
              JOptionPane.showMessageDialog(this,
                "The destination path you chose contains a file with the same\n"+
                "name as the destination directory for this J2SE Component. You\n"+
                "should either move the file from its current location or choose\n"+
                "another destination directory.\n ",
                "Filename Conflict: "+dirOut, JOptionPane.INFORMATION_MESSAGE
              );
            }
            continue;
          }
          // Starts at 0 but the loop tests only NO_OPTION, so the question is asked at least once.
          // Yes breaks. Cancel goes to confirmExit and asks again on Continue. Closing the dialog
          // gives CLOSED_OPTION and also asks again.
          int over = 0;
          while (over!=JOptionPane.NO_OPTION) {
            over = JOptionPane.showConfirmDialog(this,
              "The destination path you have just chosen already contains\n"+
              "a directory called `"+dirOut+"'. Are you sure\n"+
              "you wish to install this J2SE Component in this directory?\n ",
              "Destination Directory Already Exists",
              JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE
            );
            if (over==JOptionPane.YES_OPTION) {
              break;
            } else if (over==JOptionPane.CANCEL_OPTION) {
              confirmExit();
            }
          }
          // Reached with NO_OPTION, which sends the user back to folder selection.
          if (over!=JOptionPane.YES_OPTION) {
            continue;
          }
        }

        try {
          extractDirFromJar(jarName,packsDirName,destinationDirName,destination);
        } catch (Exception ex) {
          // Nothing is reported as installed: the user may pick another destination or exit.
          JOptionPane.showMessageDialog(this,
            "The installation files could not be written:\n"+ex+"\n ",
            "Installation Failed", JOptionPane.ERROR_MESSAGE
          );
          continue;
        }
        // Blocks until the finish dialog is disposed, so readme and launch are final here.
        new FinishDialog(this);
        if (readme) {
          try {
            // Any failure to read the README is ignored and the launch step still runs.
            File readMe = new File(new File(destination,destinationDirName),"README.TXT");
            BufferedReader rin = new BufferedReader(
              new InputStreamReader(new FileInputStream(readMe))
            );
            JTextArea area = new JTextArea(25, 81);
            area.setFont(new Font("Monospaced",Font.PLAIN,12));
            String line;
            while ((line=rin.readLine())!=null) {
              area.append(line+"\n");
            }
            rin.close();
            area.setEnabled(false);
            JOptionPane.showMessageDialog(this,
              new JScrollPane(area),
              "README: Quillmark Options and Futures Demo",
              JOptionPane.INFORMATION_MESSAGE
            );
          } catch (Exception ex) { }
        }
        if (launch) {
          try {
            String url = new File(new File(destination,destinationDirName),"Index.html").
              toURL().toString();
            // "Windows 9" is tested first because the plain "Windows" test below would also match
            // it. In each list, exec throwing moves on to the next command, and the first command
            // that starts ends the search, whether or not it opens the page.
            if (System.getProperty("os.name").indexOf("Windows 9")>=0) {
              for (int i=0; i<windowsBrowsers.length; i++) {
                try {
                  Runtime.getRuntime().exec(new String[] { windowsBrowsers[i],
                      url });
                  break;
                } catch (Exception ex) {}
              }
            } else if (System.getProperty("os.name").indexOf("Windows")>=0) {
              for (int i=0; i<ntBrowsers.length; i++) {
                try {
                  Runtime.getRuntime().exec(new String[] { ntBrowsers[i],
                      url });
                  break;
                } catch (Exception ex) {}
              }
            } else { // non-Windows systems
              for (int i=0; i<otherBrowsers.length; i++) {
                try {
                  Runtime.getRuntime().exec(new String[] { otherBrowsers[i],
                      url });
                  break;
                } catch (Exception ex) {}
              }
            }
          } catch (Exception ex) { }
        }
        // Ends the installer once the finish steps are done; the return is never reached.
        System.exit(0);
        return;
      } else { // destination == null
        String message =
          "Please select a destination directory for the installation\n"+
          "of this J2SE component.";
        JOptionPane.showMessageDialog(this, message,
          "Unspecified Destination Directory", JOptionPane.INFORMATION_MESSAGE
        );
      }
    }
  }

  /**
   * Called from FinishDialog when Finish is pressed, before that dialog disposes itself.
   */
  public void setFinaleChoice(boolean readme, boolean launch) {
    this.readme = readme;
    this.launch = launch;
  }

  /**
   * StringTokenizer treats runs of CR and LF as one separator, so an empty line makes no label;
   * callers write "\n \n" to get a label holding one space as a blank row.
   */
  public static JPanel createTextJPanel(Object text) {
    JPanel messagePanel = new JPanel();
    messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.Y_AXIS));
    StringTokenizer st = new StringTokenizer(text.toString(), "\r\n");
    JLabel[] labels = new JLabel[st.countTokens()];
    for (int i = 0; i < labels.length; i++) {
      labels[i] = new JLabel((String)st.nextElement());
      labels[i].setForeground(UIManager.getColor("OptionPane.messageForeground"));
      messagePanel.add(labels[i]);
    }
    return messagePanel;
  }

  /**
   * Entries outside dirNameIn are skipped. Folder entries are made with mkdirs, which returns
   * false rather than throwing if the folder exists.
   */
  public static void extractDirFromJar(String jarName, String dirNameIn,
      String dirNameOut, File baseDir) throws IOException {
    // Any error ends extraction and reaches the caller, leaving entries already written in place.
    JarFile jar = new JarFile(jarName);
    try {
      Enumeration en = jar.entries();
      while (en.hasMoreElements()) {
        ZipEntry ze = (ZipEntry) en.nextElement();
        if (ze.getName().startsWith(dirNameIn)) {
          String name = ze.getName();
          name = dirNameOut+name.substring(dirNameIn.length());
          File f = new File(baseDir, name);
          if (ze.isDirectory()) {
            try {
              f.mkdirs();
            } catch (Exception ex) { }
          } else {
            // extractFromJar creates no parent directories. A file can be written only if its
            // directory already exists, for instance from an earlier directory entry.
            extractFromJar(jarName, ze.getName(), f);
          }
        }
      }
    } finally {
      jar.close();
    }
  }

  public void setDestination(File destination) {
    this.destination = destination;
  }

  /**
   * Derived from destination, so it is null-based until a folder has been chosen:
   * destination/Options2.5-J2SE-Demo/Deployment.
   */
  public File getDeploymentDir() {
    return new File(new File(destination,destinationDirName),"Deployment");
  }

  /**
   * Overridden so AWT's default clear-to-background is skipped and the window repaints from the
   * buffer without flicker.
   */
  public void update(Graphics g) { paint(g); }
  public void paint(Graphics g) {
    // The buffer is built once at the first paint's size; the window is fixed to the screen size
    // in the constructor.
    if (offscreen==null) {
      offscreen = createImage(getSize().width, getSize().height);
      offscreenGraphics = offscreen.getGraphics();
      offscreenGraphics.drawImage(bgImage,0,0,getSize().width, getSize().height, this);
    }
    g.drawImage(offscreen,0,0,this);
  }

  /**
   * Opens its own JarFile on each call and closes it in finally. An existing output file is
   * overwritten.
   */
  public static void extractFromJar(String jarName, String path, File outputFile) throws IOException {
    JarFile jar = new JarFile(jarName);
    try {
      // A missing entry makes getInputStream fail before the output file is opened, so no file is
      // created. Every error reaches the caller.
      InputStream in = jar.getInputStream(jar.getEntry(path));
      FileOutputStream out = new FileOutputStream(outputFile);
      try {
        int c;
        byte[] buffer = new byte[4096];
        // read returns -1 at end of stream, which stops the loop; blocks of at most 4096 bytes are
        // copied.
        while ((c=in.read(buffer))>0) {
          out.write(buffer,0,c);
        }
      } finally {
        out.close();
      }
    } finally {
      jar.close();
    }
  }

  /**
   * Returns only when the user does not pick Exit. Continue is the default, and closing the dialog
   * returns -1, which also counts as continuing.
   */
  public void confirmExit() {
    String[] options = { "Exit", "Continue" };
    int exit = JOptionPane.showOptionDialog(this,
      "Do you really want to exit?\n\n"+
      "If you wish to abort the installation, press\n"+
      "again the Exit button. To resume the installation\n"+
      "process, please click the Continue button.\n ",
      "Exit Installation", JOptionPane.DEFAULT_OPTION,
      JOptionPane.WARNING_MESSAGE, null, options, options[1]
    );
    if (exit==0) {
      System.exit(0);
    }
  }

  /**
   * Commands tried in order for the launch step when os.name contains "Windows 9"; each is run
   * with the page URL as its only argument.
   */
  private static final String[] windowsBrowsers = { "start",
      "Iexplore.exe",
      "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
      "netscape",
      "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe",
      "opera" };

  /**
   * Candidates for other systems whose os.name contains "Windows".
   */
  private static final String[] ntBrowsers = { "Iexplore.exe",
      "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
      "Netscape.exe",
      "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe" };

  /**
   * Candidates for every other system, tried in the same order as the lists above.
   */
  private static final String[] otherBrowsers = { "Iexplore.exe",
      "C:\\Program Files\\Internet Explorer\\Iexplore.exe",
      "netscape",
      "C:\\Program Files\\Netscape\\Communicator\\Program\\Netscape.exe",
      "/usr/bin/mozilla", "/usr/lib/netscape/netscape-communicator" };
}

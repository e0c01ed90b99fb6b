package chrriis.dj.nativeswing.swtimpl.components.win32;

/**
 * This event occurs when a displayed document is completely loaded in the Office viewer.
 *
 */
public class OfficeExplorerDocumentCompleteEvent {

  /**
   * Source component; one instance of this event is shared by every listener for a single
   * notification.
   */
  private JOfficeExplorer shellExplorer;
  
  /**
   * Stored exactly as reported by the native control; null is not rejected.
   */
  private String location;
  
  /**
   * Constructor.
   * @param shellExplorer the source of the event.
   * @param location the location of the document.
   */
  public OfficeExplorerDocumentCompleteEvent(JOfficeExplorer shellExplorer, String location) {
    this.shellExplorer = shellExplorer;
    this.location = location;
  }
  
  /**
   * Returns the Office explorer component source of the event.
   * @return the Office explorer component source of the event.
   */
  public JOfficeExplorer getShellExplorer() {
    return shellExplorer;
  }
  
  /**
   * Returns the location of the display document.
   * @return the location of the display document.
   */
  public String getLocation() {
    return location;
  }
  
}

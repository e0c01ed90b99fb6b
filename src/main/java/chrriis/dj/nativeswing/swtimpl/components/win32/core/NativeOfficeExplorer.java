/*
 * Native peer that embeds an OLE viewer control in an SWT frame and passes its events to Swing.
 * createControl builds the frame and control site, sets viewer properties, adds a close-on-dispose
 * handler and a document-complete listener, then activates the control in place. Each
 * document-complete URL travels in an asynchronous command message to the listeners registered
 * here. They receive an event naming the Swing panel, which the peer holds only by weak reference.
 * Hide and show requests go the other way as verb commands run against the frame's site.
 */
package chrriis.dj.nativeswing.swtimpl.components.win32.core;

import chrriis.dj.nativeswing.swtimpl.components.win32.JOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.components.win32.OfficeExplorerDocumentCompleteEvent;
import chrriis.dj.nativeswing.swtimpl.components.win32.OfficeExplorerListener;
import chrriis.dj.nativeswing.swtimpl.components.win32.internal.INativeOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.core.ControlCommandMessage;
import chrriis.dj.nativeswing.swtimpl.core.SWTOleNativeComponent;

import java.awt.Component;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class NativeOfficeExplorer extends SWTOleNativeComponent implements INativeOfficeExplorer{

	private static String IID_DWebBrowserEvents2   = "{0x000209FE,0x0000,0x0000, {0xC0,0x00,0x00,0x00,0x00,0x00,0x00,0x46}"; 
	/**
	 * Document has been completely loaded and initialized.<br>
	 * Event data details:<br>
	 *  arguments[1] -> String:URL<br>
	 */
	private static int DocumentComplete = 3;
	private static class CMJ_sendDocumentCompleteEvent extends ControlCommandMessage {
		public Object run(Object[] args) {
			NativeOfficeExplorer nativeOfficeExplorer = (NativeOfficeExplorer)getNativeComponent();
			// Returns without notifying anyone when the peer is gone or the panel has been garbage
			// collected.
			JOfficeExplorer officeExplorer = nativeOfficeExplorer == null? null : nativeOfficeExplorer.officeExplorer.get(); 
			if(officeExplorer == null) {
				return null;
			}
			Object[] listeners = nativeOfficeExplorer.listenerList.getListenerList();
			OfficeExplorerDocumentCompleteEvent e = null;
			// The array holds class/listener pairs and is walked from the end, so later-registered
			// listeners fire first. The event object is built once, and only when a matching
			// listener exists.
			for(int i=listeners.length-2; i>=0; i-=2) {
				if(listeners[i]==OfficeExplorerListener.class) {
					if(e==null) {
						e = new OfficeExplorerDocumentCompleteEvent(officeExplorer, (String)args[0]);
					}
					((OfficeExplorerListener)listeners[i+1]).documentComplete(e);
				}
			}		
			return null;
		}
	}
	
	protected static Control createControl(final Composite parent, Object[] parameters) {
		final OleFrame frame = new OleFrame(parent, 0);
		OleControlSite site;
		try {
			site = new OleControlSite(frame, 0, "CydowOfficeViewer.ViewerControl");
			configureOleFrame(site, frame);
			OleAutomation automation = new OleAutomation(site);
			// setControlProperty skips property names the control does not expose, so a control
			// lacking any of these three still loads.
			setControlProperty(automation, "ActivationPolicy", new Variant(1));
			setControlProperty(automation, "MenuBar", new Variant(false));
			setControlProperty(automation, "TitleBar", new Variant(false));
			// On frame disposal, a new automation object calls the control's Close method if one
			// exists, then disposes the site. Without Close, only that automation object is
			// released.
			frame.addDisposeListener( new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					OleClientSite site = getSite(frame);
					OleAutomation oleauto = new OleAutomation(site);
					int[] rgdispid = oleauto.getIDsOfNames(new String[] {"Close"});
					if (rgdispid == null) {
						oleauto.dispose();
						return; //no Close method available
					}
					int dispIdMember = rgdispid[0];
					oleauto.invoke(dispIdMember);
					oleauto.dispose();
					site.dispose();
					}
				});
			// clean up before finalization
			automation.dispose();
			// The URL is copied out of arguments[1] before every argument variant is disposed.
			// Delivery is queued with asyncExec, so the OLE callback does not wait for the
			// listeners.
			site.addEventListener(DocumentComplete, new OleListener() {
				public void handleEvent(OleEvent e) {
						final Variant[] args = e.arguments;
						final String url = args[1].getString();
						for (int i = 0; i < args.length; i++) args[i].dispose();
						new CMJ_sendDocumentCompleteEvent().asyncExec(frame, new Object[] { url });
				}
			});
		} catch(SWTException e) {
			// Any SWT failure during setup disposes the frame and returns null instead of a
			// control.
			e.printStackTrace();
			frame.dispose();
			return null;
		}
	//	Start Office Explorer within the frame
		site.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);
		// The frame is returned only after the site has been activated in place.
		return frame;
	}
	
	protected static void setControlProperty(OleAutomation oleauto, String property_name, Variant property_value) {
		// getIDsOfNames returns null for a name the control does not expose, and the property is
		// then left unset. For example, "MenuBar" resolving to {id} leads to setProperty(id,
		// false).
		int[] rgdispid = oleauto.getIDsOfNames(new String[] {property_name});
		if (rgdispid == null)
			return;
		int dispIdMember = rgdispid[0];
		oleauto.setProperty(dispIdMember, property_value);
	}
	
	

	/**
	 * For some documents, this method can be used to make the embedded Excel
	 * application visible by setting its "Visible" property.
	 */
	public static void makeExcelApplicationVisible(OleAutomation app) {
		Variant[] arguments = new Variant[1];
		arguments[0] = new Variant("true");
		int[] ids = app.getIDsOfNames(new String [] {"Visible"});
		app.setProperty(ids[0], arguments);
	}
	
	private Reference<JOfficeExplorer> officeExplorer;
	
	public NativeOfficeExplorer(JOfficeExplorer officeExplorer) {
		// The weak reference lets the panel be collected even while this peer lives; the
		// document-complete command checks for that.
		this.officeExplorer = new WeakReference<JOfficeExplorer>(officeExplorer);
	}
	
	public Component createEmbeddableComponent(Map<Object, Object> optionMap) {
		return super.createEmbeddableComponent(optionMap);
	}

	public void addShellExplorerListener(OfficeExplorerListener listener) {
		listenerList.add(OfficeExplorerListener.class, listener);
	}

	public void removeShellExplorerListener(OfficeExplorerListener listener) {
		listenerList.remove(OfficeExplorerListener.class, listener);
	}
	
	protected void disposeNativePeer() {
		super.disposeNativePeer();
	}
	
	private static class CMN_invokeVerb extends ControlCommandMessage {
		public Object run(Object[] args) {
			// Runs against the frame returned by createControl. The verb arrives boxed as an
			// Integer from invokeVerb.
			return getSite((OleFrame) getControl()).doVerb((Integer) args[0]);
		}
	}
	
	private void invokeVerb(int verb) {
		// asyncExec only queues the command, so the doVerb result is never seen by the caller.
		new CMN_invokeVerb().asyncExec(this, verb);
	}
	
	public void hideOLE(){
		invokeVerb(OLE.OLEIVERB_HIDE);
	}
	
	public void showOLE(){
		invokeVerb(OLE.OLEIVERB_SHOW);
	}

}

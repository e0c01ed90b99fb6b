/*
 * Integration tests for JOfficeExplorer, sharing one frame and native peer that are built once
 * before all tests and disposed after them. Calls to the native explorer go through onEdt so they
 * run on the event dispatch thread and hand back their result or failure. The tests check the
 * properties set when the control is created, hiding and showing it, making a site visible without
 * any Swing peer, and the order in which document-complete listeners are notified. Listener calls
 * arrive asynchronously, so awaitCalls polls for them.
 */
package chrriis.dj.nativeswing.swtimpl.components.win32.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.win32.JOfficeExplorer;
import chrriis.dj.nativeswing.swtimpl.components.win32.OfficeExplorerDocumentCompleteEvent;
import chrriis.dj.nativeswing.swtimpl.components.win32.OfficeExplorerListener;
import chrriis.dj.nativeswing.swtimpl.components.win32.internal.INativeOfficeExplorer;

import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleClientSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class NativeOfficeExplorerTest {

	private static JFrame frame;
	private static JOfficeExplorer explorer;
	private static INativeOfficeExplorer nativeExplorer;

	@BeforeClass
	public static void showExplorer() throws Exception {
		NativeInterface.getConfiguration().addNativeClassPathReferenceClasses(NativeOfficeExplorer.class);
		NativeInterface.open();
		SwingUtilities.invokeAndWait(() -> {
			explorer = new JOfficeExplorer();
			frame = new JFrame();
			frame.add(explorer);
			frame.setSize(400, 300);
			frame.setVisible(true);
		});
		// Fetched after the frame is shown, but the peer may not yet be usable, so it is polled
		// for up to 300 × 100 ms, about 30 seconds.
		nativeExplorer = (INativeOfficeExplorer) explorer.getNativeComponent();
		for(int i=0; i<300 && !explorer.isNativePeerValid(); i++) {
			Thread.sleep(100);
		}
		assertTrue(explorer.isNativePeerValid());
	}

	/** DJ Native Swing takes its calls on the event dispatch thread. */
	private static Object onEdt(Callable<Object> call) throws Exception {
		// The task runs on the event dispatch thread; get() then returns its value or rethrows its
		// exception wrapped in an ExecutionException.
		FutureTask<Object> task = new FutureTask<Object>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	private static void open(String path) throws Exception {
		onEdt(() -> { nativeExplorer.invokeOleFunction("Open", path); return null; });
	}

	/**
	 * Polls every 50 ms for at most 100 rounds (about 5 seconds), then asserts the exact count, so
	 * extra calls fail too.
	 */
	private static void awaitCalls(List<?> calls, int count) throws Exception {
		for(int i=0; i<100 && calls.size()<count; i++) {
			Thread.sleep(50);
		}
		assertEquals(count, calls.size());
	}

	@AfterClass
	public static void disposeExplorer() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Test
	public void createControlConfiguresTheViewer() throws Exception {
		assertEquals(1, onEdt(() -> nativeExplorer.getOleProperty("ActivationPolicy")));
		assertEquals(false, onEdt(() -> nativeExplorer.getOleProperty("MenuBar")));
		assertEquals(false, onEdt(() -> nativeExplorer.getOleProperty("TitleBar")));
	}

	@Test
	public void hideAndShowTheControl() throws Exception {
		// Hiding and reading Visible share one task, so the read always follows the verb.
		assertEquals(false, onEdt(() -> { nativeExplorer.hideOLE(); return nativeExplorer.getOleProperty("Visible"); }));
		assertEquals(true, onEdt(() -> { nativeExplorer.showOLE(); return nativeExplorer.getOleProperty("Visible"); }));
	}

	@Test
	public void makeExcelApplicationVisibleShowsTheSite() {
		// Uses its own Display, separate from the shared peer; disposing it in finally also
		// disposes the Shell.
		Display display = new Display();
		try {
			OleFrame control = (OleFrame) NativeOfficeExplorer.createControl(new Shell(display), new Object[0]);
			OleClientSite site = (OleClientSite) control.getChildren()[0];
			// Hidden first so that the visibility assertion can only pass if
			// makeExcelApplicationVisible showed the site.
			site.doVerb(OLE.OLEIVERB_HIDE);
			NativeOfficeExplorer.makeExcelApplicationVisible(new OleAutomation(site));
			assertTrue(site.getVisible());
		} finally {
			display.dispose();
		}
	}

	@Test
	public void documentCompleteReachesListenersNewestFirst() throws Exception {
		File file = File.createTempFile("document", ".doc");
		file.deleteOnExit();
		// Vector is synchronized because listeners append from another thread while this test
		// reads.
		List<Object[]> calls = new Vector<Object[]>();
		OfficeExplorerListener first = e -> calls.add(new Object[] { "first", e });
		OfficeExplorerListener second = e -> calls.add(new Object[] { "second", e });
		nativeExplorer.addShellExplorerListener(first);
		nativeExplorer.addShellExplorerListener(second);
		open(file.getPath());
		awaitCalls(calls, 2);
		// The listener added last is notified first.
		assertEquals("second", calls.get(0)[0]);
		assertEquals("first", calls.get(1)[0]);
		OfficeExplorerDocumentCompleteEvent event = (OfficeExplorerDocumentCompleteEvent) calls.get(0)[1];
		// Both listeners receive one shared event object.
		assertSame(event, calls.get(1)[1]);
		assertEquals(file.getPath(), event.getLocation());
		assertSame(explorer, event.getShellExplorer());
		nativeExplorer.removeShellExplorerListener(second);
		// Events keep their order: a notification for the missing file would come before this one.
		open(file.getPath() + ".missing");
		open(file.getPath());
		// Exactly three calls are expected, so the missing file must add none; had it added one,
		// index 2 would hold the missing path and the location check below would fail.
		awaitCalls(calls, 3);
		assertEquals("first", calls.get(2)[0]);
		assertEquals(file.getPath(), ((OfficeExplorerDocumentCompleteEvent) calls.get(2)[1]).getLocation());
	}

}

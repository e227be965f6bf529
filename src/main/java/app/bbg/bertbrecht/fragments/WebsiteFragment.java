/*
 * Shows school web pages in a WebView inside the main activity, and hands linked .pdf and .doc
 * files to the system DownloadManager. onActivityCreated reads MainActivity.currentPage and either
 * picks a fixed address or, for the calendar page, sets up an action-bar spinner whose selection
 * picks the address. Both routes end in loadURL, which configures the WebView and its clients and
 * then loads the page. When the network is missing or the main page fails, loadErrorPage swaps the
 * WebView for an error layout with a retry button, and that button calls loadURL again with the
 * URL field. The back and forward menu items and the hardware back handler follow the WebView's
 * history.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.bbg.bertbrecht.Listener.KeyPressedListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.tools.AnimationManager;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.Stats;

/**
 * 	Website Fragment shows web pages in a WebView and downloads linked documents.
 *
 */
@SuppressLint("ValidFragment")
public class WebsiteFragment extends Fragment {

	/**
	 * Static fields copied from MainActivity or handed in by the framework, so the anonymous
	 * clients and listeners below can reach them; each new instance overwrites them.
	 */
	private static Toolbar toolbar;
	private static ActionBar actionBar;
	private static AppBarLayout toolbarContainer;
	private static Menu menu;
	private static View view;

	/**
	 * Static view references, reassigned by setUpViews each time an instance's activity is
	 * created.
	 */
	private static WebView wv_website;
	private static ProgressBar pb_website;
	private static RelativeLayout rl_webview_error_view;
	private static FloatingActionButton fab_action;

	/**
	 * Address of the last page loaded on purpose; the retry button in loadErrorPage reloads it,
	 * and the spinner listener reloads it unchanged when no label matches.
	 */
	private String URL;

	/**
	 * True from loadErrorPage until loadURL next runs with the network up; while it is true, the
	 * back handler leaves the WebView history alone.
	 */
	private boolean isErrorShowing;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// Kept in the static view field because setUpViews later looks up the WebView and the
		// other children from it.
		view = inflater.inflate(R.layout.fragment_website, container, false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setUpActionBar must run before the spinner is built, and setUpViews before loadURL,
		// because loadURL uses the progress bar and WebView found there.
		setUpActionBar();
		setUpViews();
		String currentPage = MainActivity.currentPage;
		// Page names are matched exactly; a name matching none of the four branches loads nothing
		// and leaves URL unset.
		if (currentPage.equals("News")) {
			URL = "http://www.school-homepage.example/index.php?id=110";
			loadURL(URL);
		} else if (currentPage.equals("Terminkalender")) {
			// The calendar page loads nothing here; its address is chosen by the spinner's
			// navigation listener from these three labels.
			String[] items = {
					"Terminkalender",
					"Termine Heute",
					"Termine der Woche"
			};
			setUpActionBarSpinner(items);
		} else if (currentPage.equals("Schülervertretung")) {
			URL = "http://www.school-homepage.example/index.php?id=22";
			loadURL(URL);
		} else if (currentPage.equals("BBG - Homepage")) {
			URL = "http://www.school-homepage.example/index.php?id=2";
			loadURL(URL);
		}
		MainActivity.setKeyPressedListener(new KeyPressedListener() {

			@Override
			public boolean BackButton() {
				boolean back_back;
				// Returns false after stepping one page back, and true when the error view is
				// showing or there is no earlier page; the boolean goes back to MainActivity.
				if (isErrorShowing == false && wv_website.canGoBack()) {
					wv_website.goBack();
					back_back = false;
				} else {
					back_back = true;
				}
				return back_back;
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Saved statically so that onPageFinished can update the back and forward items after each
		// load.
		WebsiteFragment.menu = menu;
		// Before setUpViews has run the WebView is null and the history items are left untouched;
		// otherwise each item is shown but enabled only when that history step exists, with its
		// icon at full alpha 255 or dimmed to 130.
		if (wv_website != null) {
			if (wv_website.canGoBack()) {
				menu.findItem(R.id.action_back).setVisible(true).
						setEnabled(true).getIcon()
						.setAlpha(255);
			} else {
				menu.findItem(R.id.action_back).setVisible(true).
						setEnabled(false).getIcon()
						.setAlpha(130);
			}
			if (wv_website.canGoForward()) {
				menu.findItem(R.id.action_next).setVisible(true).
						setEnabled(true).getIcon()
						.setAlpha(255);
			} else {
				menu.findItem(R.id.action_next).setVisible(true).
						setEnabled(false).getIcon()
						.setAlpha(130);
			}
		}
		// Search, notification and class items are hidden on this screen whether or not the
		// WebView exists.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_notification_disable).setVisible(false);
		menu.findItem(R.id.action_notification_activate).setVisible(false);
		menu.findItem(R.id.action_notification_settings).setVisible(false);
		menu.findItem(R.id.action_class_current).setVisible(false);
		menu.findItem(R.id.action_class_not_current).setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_back: {
			wv_website.goBack();
			break;
		}
		case R.id.action_next: {
			wv_website.goForward();
			break;
		}
		}
		// False is returned for every item, handled or not.
		return false;
	}

	private void setUpActionBar() {
		toolbar = MainActivity.toolbar;
		actionBar = MainActivity.actionbar;
		toolbarContainer = MainActivity.toolbarContainer;
		// setHasOptionsMenu(true) makes the framework call onCreateOptionsMenu; standard
		// navigation mode clears a spinner left by the calendar page.
		setHasOptionsMenu(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		toolbar.setTitle(MainActivity.currentPage);
	}

	private void setUpViews() {
		wv_website = (WebView) view.findViewById(R.id.wv_website);
		pb_website = (ProgressBar) view.findViewById(R.id.pb_website);
		rl_webview_error_view = (RelativeLayout) view.findViewById(R.id.rl_webview_error_view);
		fab_action = (FloatingActionButton)view.findViewById(R.id.fab_button_action);
		// The button is tinted with the theme accent color through a one-entry tint list.
		fab_action.setBackgroundTintList(new ColorStateList(new int[][] {{ 0 }}, new int[] { ColorManager.colorThemeAccent }));
	}

	@SuppressLint({ "SetJavaScriptEnabled" })
	private void loadURL(String url) {
		// With no network nothing is configured or loaded and the error view is shown;
		// isErrorShowing is cleared only on this online path.
		if (Stats.isNetworkAvailable()) {
			isErrorShowing = false;
			// A square-cornered shape in the accent color, clipped horizontally from the left, so
			// the bar shows that share of the width; progress 40 shows the left 40 percent.
			float[] outerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
			RoundRectShape rr = new RoundRectShape(outerRadii, null, null);
			ShapeDrawable pgDrawable =new ShapeDrawable(rr);
			pgDrawable.getPaint().setColor(ColorManager.colorThemeAccent);
			ClipDrawable progressline =new ClipDrawable(pgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
			pb_website.setProgressDrawable(progressline);
			pb_website.setBackgroundColor(Color.TRANSPARENT);
			// Settings and both clients are set again on every call, replacing those from the
			// previous call.
			wv_website.getSettings().setJavaScriptEnabled(true);
			wv_website.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			wv_website.getSettings().setUseWideViewPort(true);
			wv_website.getSettings().setSupportZoom(true);
			wv_website.getSettings().setBuiltInZoomControls(true);
			wv_website.getSettings().setAllowContentAccess(true);
			wv_website.setWebViewClient(new WebViewClient() {
				// Load website, or download .pdf/.doc files
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Links ending in .pdf or .doc, compared case-sensitively, are queued for
					// download instead of opened, and the WebView stays on the current page.
					if (url.endsWith(".pdf") || url.endsWith(".doc")) {
						Uri downloading = Uri.parse(url);
						DownloadManager.Request request = new DownloadManager.Request(downloading);
						// Media scanning and the completion notification are requested only on
						// Honeycomb and later.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							request.allowScanningByMediaScanner();
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
						}
						DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
						manager.enqueue(request);
					} else if (Stats.isNetworkAvailable()) {
						URL = url;
						view.loadUrl(url);
					} else {
						loadErrorPage();
						view.loadUrl(url);
					}
					// Returning true keeps the WebView from handling the link itself, so every
					// load goes through the explicit calls above.
					return true;
				}

				// Something went wrong
				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					// This overload exists from API 23 and also fires for failed sub-resources, such
					// as an image; only a failed page itself shows the error view.
					if (request.isForMainFrame()) {
						loadErrorPage();
					}
				}

				// Loading page is finished
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// Each finished load refreshes the back and forward items by the same rule as
					// onCreateOptionsMenu, using the menu saved there.
					if (wv_website.canGoBack()) {
						menu.findItem(R.id.action_back).setVisible(true).
								setEnabled(true).getIcon()
								.setAlpha(255);
					} else {
						menu.findItem(R.id.action_back).setVisible(true).
								setEnabled(false).getIcon()
								.setAlpha(130);
					}
					if (wv_website.canGoForward()) {
						menu.findItem(R.id.action_next).setVisible(true).
								setEnabled(true).getIcon()
								.setAlpha(255);
					} else {
						menu.findItem(R.id.action_next).setVisible(true).
								setEnabled(false).getIcon()
								.setAlpha(130);
					}
				}
			});
			wv_website.setWebChromeClient(new WebChromeClient() {
				@Override
				public void onProgressChanged(WebView view, int newProgress) {
					// WebView progress runs from 0 to 100 and goes straight to the progress bar.
					pb_website.setProgress(newProgress);
				}
			});
			wv_website.loadUrl(url);
		} else {
			loadErrorPage();
		}
	}

	private void setUpActionBarSpinner(final String[] items) {
		// List navigation shows the items in an action-bar spinner, and the toolbar title is
		// cleared.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		toolbar.setTitle("");
		ArrayAdapter<String> adapter = new ArrayAdapter<>(
				MainActivity.context,
				android.R.layout.simple_spinner_dropdown_item,
				items
		);
		adapter.setDropDownViewResource(R.layout.item_actionbar_spinner);
		ActionBar.OnNavigationListener navigationListener = new ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				// itemPosition indexes the same array given to the adapter, and the label picks
				// the address: position 1, "Termine Heute", gives the day view. A label matching
				// none of the three keeps the previous URL and reloads it.
				String item = items[itemPosition];
				if (item.equals("Terminkalender")) {
					URL = "http://www.school-calendar.example/calendarix/calendar.php";
				} else if (item.equals("Termine Heute")) {
					URL = "http://www.school-calendar.example/calendarix/cal_day.php?op=day&catview=0";
				} else if (item.equals("Termine der Woche")) {
					URL = "http://www.school-calendar.example/calendarix/cal_week.php?op=week&catview=0";
				}
				loadURL(URL);
				return true;
			}
		};
		actionBar.setListNavigationCallbacks(adapter, navigationListener);
	}

	private void loadErrorPage() {
		isErrorShowing = true;
		// The retry listener is replaced on each call. A click with no network does nothing; with
		// network, it calls loadURL before showing the WebView, fades the error layout out and
		// calls growView with 1f then 0, the reverse of the pair used below.
		fab_action.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Stats.isNetworkAvailable()) {
					loadURL(URL);
					wv_website.setVisibility(View.VISIBLE);
					AnimationManager am1 = new AnimationManager(rl_webview_error_view);
					am1.fadeOut(Stats.ANIM_TIME);
					AnimationManager am2 = new AnimationManager(fab_action);
					am2.growView(1f, 0, Stats.ANIM_TIME);
				}
			}
		});
		// The WebView is hidden with GONE while the error layout fades in and the retry button is
		// animated through growView.
		wv_website.setVisibility(View.GONE);
		AnimationManager am1 = new AnimationManager(rl_webview_error_view);
		am1.fadeIn(Stats.ANIM_TIME);
		AnimationManager am2 = new AnimationManager(fab_action);
		am2.growView(0f, 1, Stats.ANIM_TIME);
	}

	@Override
	public void onDestroyView() {
		// Only the superclass runs here; the static view and menu fields keep their values after
		// the view is destroyed.
		super.onDestroyView();
	}
}

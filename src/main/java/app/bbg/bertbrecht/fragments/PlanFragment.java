/*
 * Downloads a PDF for the current page and shows it, or an error view, inside this fragment, and
 * turns the activity's floating button into a cancel or reload button. onActivityCreated sets up
 * the toolbar, views and button, picks URL and FILE_NAME from MainActivity.currentPage, and then
 * calls downloadTask. downloadTask runs a DownloadManager after an animation delay or, when
 * offline, falls back to a saved copy. The int state links the parts: the download listener,
 * showError and showPDF write it, and the button's click handler reads it to choose between
 * cancelDownload and reloadFile.
 */
package app.bbg.bertbrecht.fragments;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bbg.bertbrecht.Listener.DownloadListener;
import app.bbg.bertbrecht.MainActivity;
import app.bbg.bertbrecht.R;
import app.bbg.bertbrecht.tools.AnimationManager;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DownloadManager;
import app.bbg.bertbrecht.tools.Stats;

import com.joanzapata.pdfview.PDFView;

import java.io.File;

@SuppressLint("ValidFragment")
public class PlanFragment extends Fragment {

    private ActionBar actionBar;
    private Toolbar toolbar;
    private AppBarLayout toolbarContainer;
    private Menu menu;
    private RelativeLayout rl_download_view, rl_download_error_view;
    private TextView tv_progress;
    private PDFView pdf_show_view;
    private View view;
    private FloatingActionButton fab_action;
    private DownloadManager downloadManager;
    private String URL, FILE_NAME;
    /**
     * The FAB click handler reads this: 1 cancels, 2 and 3 reload, and 0 ignores taps. The
     * listener's start callback sets it to 1, showError to 2, showPDF to 3, and reloadFile back to
     * 0.
     */
    private int state = 0; // 0 no action 1 download 2 download error 3 success

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_plan, container, false);
        return view;
    }

    /**
     * Order matters: setUpViews must run before downloadTask, which writes to tv_progress, and
     * setUpFab must run before the grow animation on fab_action.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setUpActionBar();

        setUpViews();

        setUpFab();

        // The page title chosen in the activity decides which URL and saved file name this
        // fragment uses.
        if (MainActivity.currentPage.equals("Vertretungsplan heute")) {
            URL = Stats.URL_VERTRETUNGSPLAN_TODAY;
            FILE_NAME = Stats.FILE_NAME_VERTRETUNGSPLAN_TODAY;
        } else if (MainActivity.currentPage.equals("Vertretungsplan morgen")) {
            URL = Stats.URL_VERTRETUNGSPLAN_TOMORROW;
            FILE_NAME = Stats.FILE_NAME_VERTRETUNGSPLAN_TOMORROW;
        }

        AnimationManager am = new AnimationManager(fab_action);
        am.growView(0, 1, Stats.ANIM_TIME);

        downloadTask();
    }

    /**
     * Each listed id must exist in the inflated menu, because findItem returns null for a missing
     * item and the setVisible call would then throw.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        this.menu = menu;

        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_notification_disable).setVisible(false);
        menu.findItem(R.id.action_notification_activate).setVisible(false);
        menu.findItem(R.id.action_back).setVisible(false);
        menu.findItem(R.id.action_next).setVisible(false);
        menu.findItem(R.id.action_notification_settings).setVisible(false);
        menu.findItem(R.id.action_class_current).setVisible(false);
        menu.findItem(R.id.action_class_not_current).setVisible(false);
    }

    /**
     * Reuses the activity's static toolbar and action bar. setHasOptionsMenu(true) is what makes
     * onCreateOptionsMenu get called for this fragment.
     */
    private void setUpActionBar() {
        toolbar = MainActivity.toolbar;
        actionBar = MainActivity.actionbar;
        toolbarContainer = MainActivity.toolbarContainer;

        this.setHasOptionsMenu(true);

        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        toolbar.setTitle(MainActivity.currentPage);
    }

    private void setUpFab() {
        // The FAB belongs to the activity layout, not to view, so it is found through
        // MainActivity.activity and other screens share it. The one-entry tint list colors it with
        // the theme accent.
        fab_action = (FloatingActionButton) MainActivity.activity.findViewById(R.id.fab_button_action);
        fab_action.setBackgroundTintList(new ColorStateList(
                new int[][]{new int[]{0}}, new int[]{ColorManager.colorThemeAccent}));

        fab_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == 1) {
                    cancelDownload();
                } else if (state == 2 || state == 3) {
                    reloadFile();
                }
            }
        });
    }

    /**
     * On Lollipop and newer, the indeterminate spinner is tinted with the theme's normal color;
     * older versions keep the default drawable.
     */
    private void setUpViews() {
        rl_download_view = (RelativeLayout) view.findViewById(R.id.rl_download_view);
        rl_download_error_view = (RelativeLayout) view.findViewById(R.id.rl_download_error_view);
        pdf_show_view = (PDFView) view.findViewById(R.id.pdf_show_view);

        tv_progress = (TextView) rl_download_view.findViewById(R.id.tv_progress_download);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar pb_download = (ProgressBar) rl_download_view.findViewById(R.id.pb_download);
            pb_download.getIndeterminateDrawable().setColorFilter(ColorManager.colorThemeNormal, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Slides the FAB from its start x to twice the middle minus half its width and swaps the icon
     * to reload. For example, a middle of 540 and a width of 112 give 1080 − 56 = 1024.
     */
    private void setFabReload() {
        AnimationManager am = new AnimationManager(fab_action);
        am.moveToXPos(am.getStartXPos(), (am.getxPosMiddle() * 2) - fab_action.getWidth() / 2, Stats.ANIM_TIME);
        fab_action.setImageResource(R.mipmap.ic_fab_reload);
    }

    private void setFabCancel() {
        AnimationManager am = new AnimationManager(fab_action);
        am.moveToXPos(am.getStartXPos(), am.getxPosMiddle(), Stats.ANIM_TIME);
        fab_action.setImageResource(R.mipmap.ic_fab_cancel);
    }

    /**
     * Setting the manager to null lets the next reloadFile or downloadTask pass its "none exists"
     * check and create a fresh DownloadManager.
     */
    private void cancelDownload() {
        downloadManager.stop();
        downloadManager = null;
    }

    private void reloadFile() {
        // A new download only starts when none exists or the last one has FINISHED.
        if (downloadManager == null || downloadManager.getStatus().equals(AsyncTask.Status.FINISHED)) {
            setFabCancel();
            rl_download_view.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ProgressBar pb_download = (ProgressBar) rl_download_view.findViewById(R.id.pb_download);
                pb_download.getIndeterminateDrawable().setColorFilter(ColorManager.colorThemeNormal, PorterDuff.Mode.SRC_IN);
            }

            // Fades out the view the last attempt left on screen, the error view after state 2 or
            // the PDF after state 3, while the progress view is shown again.
            if (state == 2) {
                AnimationManager am = new AnimationManager(rl_download_error_view);
                am.fadeOut(Stats.ANIM_TIME);
            } else if (state == 3) {
                AnimationManager am = new AnimationManager(pdf_show_view);
                am.fadeOut(Stats.ANIM_TIME);
            }
            // Until the new download reports its start, the button does nothing, so a second tap
            // within the delay starts no second download.
            state = 0;
            downloadTask();
        }
    }

    /**
     * With a network, it starts a download only if no manager exists or the last one finished, so
     * a call during a running download does nothing. The manager is created in a Handler post
     * after Stats.ANIM_TIME, which gives the fades time to run. Without a network, after the same
     * delay, it shows the saved file if that exists and Stats.SETTING_SAVE_OFFLINE is on, and
     * otherwise shows the error view.
     */
    private synchronized void downloadTask() {
        if (Stats.isNetworkAvailable()) {
            if (downloadManager == null || downloadManager.getStatus().equals(AsyncTask.Status.FINISHED)) {
                // Reset right away so the progress view does not show the previous run's
                // percentage during the delay.
                tv_progress.setText("0 %");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        downloadManager = new DownloadManager(MainActivity.context);
                        downloadManager.setOnDownloadListener(new DownloadListener() {
                            @Override
                            public void onDownloadStart() {
                                tv_progress.setText("0 %");
                                state = 1;
                            }

                            @Override
                            public void onDownloadRunning(int progress) {
                                tv_progress.setText(progress + " %");
                            }

                            @Override
                            public void onDownloadEnd() {
                                // The end and cancel callbacks touch the views only while the
                                // fragment is visible, so a download that finishes after the user
                                // leaves this screen changes nothing on screen.
                                if (isVisible()) {
                                    showPDF();
                                }
                            }

                            @Override
                            public void onDownloadCanceld() {
                                if (isVisible()) {
                                    showError();
                                }
                            }
                        });
                        // Runs on the shared thread pool instead of the default serial executor,
                        // with URL and FILE_NAME passed as the task's two parameters.
                        downloadManager.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL, FILE_NAME);
                    }
                }, Stats.ANIM_TIME);
            }
        } else {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = MainActivity.context.getFileStreamPath(FILE_NAME);
                    if (file.exists() && Stats.SETTING_SAVE_OFFLINE) {
                        showPDF();
                        MainActivity.makeToast("Kopie geladen", 1);
                    } else {
                        showError();
                    }
                }
            }, Stats.ANIM_TIME);
        }
    }

    /**
     * Hides the progress and PDF views at once, then fades in the error view; state 2 makes the
     * next FAB tap reload.
     */
    private synchronized void showError() {
        state = 2;
        setFabReload();

        rl_download_view.setVisibility(View.GONE);
        pdf_show_view.setVisibility(View.GONE);

        AnimationManager am = new AnimationManager(rl_download_error_view);
        am.fadeIn(Stats.ANIM_TIME);
    }

    private synchronized void showPDF() {
        state = 3;
        setFabReload();

        // Removes the old PDFView and adds a new one, hidden and with match-parent params, as the
        // parent's last child. Later code and the next reloadFile fade this new instance.
        ViewGroup group = (ViewGroup) pdf_show_view.getParent();
        group.removeView(pdf_show_view);
        pdf_show_view = null;
        pdf_show_view = new PDFView(MainActivity.context, null);
        pdf_show_view.setVisibility(View.GONE);
        pdf_show_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        group.addView(pdf_show_view);

        rl_download_view.setVisibility(View.GONE);
        rl_download_error_view.setVisibility(View.GONE);

        AnimationManager am = new AnimationManager(pdf_show_view);
        am.fadeIn(Stats.ANIM_TIME);
        // If the file is missing, the new view still fades in but stays empty.
        File file = MainActivity.context.getFileStreamPath(FILE_NAME);
        if (file.exists()) {
            pdf_show_view.fromFile(file)
                    .defaultPage(0)
                    .showMinimap(false)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadManager != null) {
            downloadManager = null;
        }
    }
}

/*
 * Runs a screen for creating a new exam entry or editing an existing one, chosen in loadExam by
 * whether ExamList.editExam is set. Mode 1 means a new entry and mode 2 means an edit, and almost
 * every step branches on that value. onCreate must call loadExam first, then set up views and
 * listeners, then the list. The four rows in the list receive the same examResult object that the
 * subject dialog writes to. In mode 1 the floating button saves and the screen can be left only
 * after a discard prompt; in mode 2 leaving writes the changes and the button deletes the entry.
 */
package app.bbg.bertbrecht;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.bbg.bertbrecht.Listener.DialogListener;
import app.bbg.bertbrecht.adapter.ExamAddAdapter;
import app.bbg.bertbrecht.fragments.ExamTabFragment;
import app.bbg.bertbrecht.items.ExamAddItem;
import app.bbg.bertbrecht.items.Item;
import app.bbg.bertbrecht.objects.Exam;
import app.bbg.bertbrecht.objects.ExamList;
import app.bbg.bertbrecht.objects.TeacherList;
import app.bbg.bertbrecht.tools.ColorManager;
import app.bbg.bertbrecht.tools.DialogManager;
import app.bbg.bertbrecht.tools.Stats;

import java.util.ArrayList;

public class ExamModify extends AppCompatActivity {
    /**
     * Set in onCreate and read by the dialog listeners and makeToast, so these are only usable
     * once the activity has been created.
     */
    public static Context context;
    public static Activity activity;
    /**
     * 1 for a new exam, 2 for editing one; assigned only in loadExam.
     */
    private static int mode;

    public static FloatingActionButton fab_action;
    public static Toolbar toolbar;
    public static AppBarLayout toolbarContainer;
    public static CollapsingToolbarLayout collapsingToolbarLayout;
    public static ActionBar actionbar;
    public static RecyclerView recyclerView;
    private ArrayList<Item> array_items;
    private ExamAddAdapter examAddAdapter;

    /**
     * In mode 2 this holds the starting state, which is passed to changeExam and removeExam; in
     * mode 1 it is not reassigned and keeps whatever it held before.
     */
    public static Exam examOld;
    /**
     * The exam being built or edited; the subject dialog and every list row work on this same
     * object.
     */
    public static Exam examResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_modify);
        context=this;
        activity=this;
        Stats.setUP(context);
        ColorManager.loadTheme(true,context);

        // The order matters: setUpViews and setUpOnClickListener branch on mode and read
        // examResult, and loadList needs the recyclerView that setUpViews finds.
        loadExam();
        setUpViews();
        setUpOnClickListener();
        loadList();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Nothing has been stored yet in mode 1, so a confirmation is shown: the positive
                // button closes the dialog to keep editing, and the negative one finishes without
                // saving.
                if (mode==1){
                    DialogManager.AlertDialog alertDialog = new DialogManager.AlertDialog(new DialogListener() {
                        @Override
                        public void PositivButton(DialogInterface dialog) {
                            dialog.cancel();
                        }

                        @Override
                        public void NegativButton(DialogInterface dialog) {
                            activity.finish();
                        }
                    },context);
                    alertDialog.showDialog("","Möchten Sie diese "+ Stats.exam_name+" wirklich verwerfen ?","WEITER BEARBEITEN","VERWERFEN");
                }else{
                    // In edit mode, leaving is a save: the list is loaded, examOld is replaced by
                    // examResult, and the exam tab is refreshed before the activity finishes.
                    ExamList.loadListExam(context);
                    ExamList.changeExam(examOld,examResult,context);
                    ExamTabFragment.reloadData();
                    activity.finish();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back gets the same handling as the home button; other keys keep their usual meaning.
        // Back is handled here and not passed on, so the form stays open while the question shows.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Same two branches as the home button, so back and up behave alike in both modes.
        if (mode==1){
            DialogManager.AlertDialog alertDialog = new DialogManager.AlertDialog(new DialogListener() {
                @Override
                public void PositivButton(DialogInterface dialog) {
                    dialog.cancel();
                }

                @Override
                public void NegativButton(DialogInterface dialog) {
                    activity.finish();
                }
            },context);
            alertDialog.showDialog("","Möchten Sie diese "+ Stats.exam_name+" wirklich verwerfen ?","WEITER BEARBEITEN","VERWERFEN");
        }else{
            ExamList.loadListExam(context);
            ExamList.changeExam(examOld,examResult,context);
            ExamTabFragment.reloadData();
            activity.finish();
        }

        return true;
    }




    private void setUpViews() {
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarContainer=(AppBarLayout)findViewById(R.id.toolbarContainer);
        toolbarContainer.setBackgroundColor(ColorManager.colorThemeNormal);

        collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.collapsing_toolbar);
        // A new exam has no subject yet, so the title prompts for one and becomes the click target
        // for the picker; when editing, the title shows the subject in a faded colour.
        if (mode==1){
            collapsingToolbarLayout.setTitle(Stats.lesson_name+" wählen");
        }else{
            collapsingToolbarLayout.setCollapsedTitleTextColor(ColorManager.colorWhiteTrasparent);
            collapsingToolbarLayout.setExpandedTitleColor(ColorManager.colorWhiteTrasparent);
            collapsingToolbarLayout.setTitle(examResult.getSubject());
        }

        actionbar=getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);


        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        // The layout manager is built with MainActivity.context rather than this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.context));

        fab_action=(FloatingActionButton)findViewById(R.id.fab_button_action);
        // A single state entry with the accent colour, giving the button one tint in every state.
        fab_action.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{0}}, new int[]{ColorManager.colorThemeAccent}));
        // The icon reflects the button's role: save for a new exam, delete for an existing one.
        if (mode==1){
            fab_action.setImageResource(R.mipmap.ic_fab_save);
        }else{
            fab_action.setImageResource(R.mipmap.ic_fab_delete);
        }


        // Status bar colouring needs API 21 (Lollipop); older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ColorManager.colorThemeDark);
        }
    }

    private void setUpOnClickListener(){
        // The subject can only be picked for a new exam; in edit mode the title has no click
        // handler, so the subject stays fixed.
        if (mode==1){
            collapsingToolbarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogManager.ListDialogSingelChoice listDialog = new DialogManager.ListDialogSingelChoice(new DialogListener() {
                        @Override
                        public void PositivTextButton(DialogInterface dialog, String input) {
                            // The choice is written both to the title and to examResult so the
                            // display and the data match.
                            collapsingToolbarLayout.setTitle(input);
                            examResult.setSubject(input);
                            dialog.cancel();
                        }
                    },context);

                    // The current subject is passed in, presumably as the preselected choice of
                    // the list.
                    listDialog.showDialog(Stats.lesson_name+" wählen", TeacherList.getSubjectList(),examResult.getSubject());
                }
            });
        }

        fab_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode==1) {
                        // Only a complete exam is added; otherwise a short toast asks for the rest
                        // and the screen stays open.
                        if (examResult.isComplete()) {
                            ExamList.loadListExam(context);
                            ExamList.addExam(examResult, context);
                            ExamTabFragment.reloadData();
                            activity.finish();
                        } else {
                            makeToast("Füllen Sie die gesamte " + Stats.exam_name + " aus", 1);
                        }
                    }else{
                        // Unlike the discard prompt, here the positive button is the destructive
                        // one: OK deletes examOld, ABBRECHEN just closes the dialog.
                        DialogManager.AlertDialog alertDialog = new DialogManager.AlertDialog(new DialogListener() {
                            @Override
                            public void PositivButton(DialogInterface dialog) {
                                ExamList.loadListExam(context);
                                ExamList.removeExam(examOld,context);
                                ExamTabFragment.reloadData();
                                activity.finish();
                            }

                            @Override
                            public void NegativButton(DialogInterface dialog) {
                                dialog.cancel();
                            }
                        },context);
                        alertDialog.showDialog("","Möchten Sie diese "+ Stats.exam_name+" wirklich löschen ?","OK","ABBRECHEN");
                    }
                }
            });


    }

    private void loadExam(){
        // The exam to edit is handed over through this static field and cleared after use, so the
        // next opening without a new value starts in mode 1.
        if (ExamList.editExam!=null){
            mode=2;
            // Two separate Exam objects are built from the handed-over exam, so edits go to
            // examResult while examOld keeps the starting state.
            examResult=new Exam(ExamList.editExam);
            examOld=new Exam(ExamList.editExam);
            ExamList.editExam=null;
        }else{
            mode=1;
            examResult=new Exam();
        }
    }

    private void loadList(){
        array_items=new ArrayList<>();

        // Four rows, numbered 1 to 4, each given the mode and the shared examResult.
        array_items.add(new ExamAddItem(1,mode,examResult));
        array_items.add(new ExamAddItem(2,mode,examResult));
        array_items.add(new ExamAddItem(3,mode,examResult));
        array_items.add(new ExamAddItem(4,mode,examResult));

        examAddAdapter=new ExamAddAdapter(context,array_items);
        recyclerView.setAdapter(examAddAdapter);
    }

    /**
     * lengthType 1 shows a short toast and 2 a long one; any other value shows nothing. It uses
     * the static context, so it only works after onCreate.
     */
    public static void makeToast(String text, int lengthType) {
        if(lengthType==1){
            Toast.makeText(context,text, Toast.LENGTH_SHORT).show();
        }else if(lengthType==2){
            Toast.makeText(context,text, Toast.LENGTH_LONG).show();
        }
    }


}

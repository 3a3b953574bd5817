/*
 * Renders one questionnaire as a vertical form and submits the answers. initView adds a
 * description cell, then one cell per question, choosing the cell class by the question's type and
 * keeping each cell in a list for its type. onClick walks those four lists to check the answers
 * and build a JSON answer list, then starts QuestionnaireSubmitTask. The task reports back through
 * onTaskSuccess or onTaskFailed, which close the loading dialog that onClick opened.
 */
package com.pelnoro.nsfw.view.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelnoro.nsfw.model.Question;
import com.pelnoro.nsfw.model.Questionnaire;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.task.QuestionnaireSubmitTask;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellText;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellSingle;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellQuesDetail;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellTrueFalse;
import com.pelnoro.nsfw.view.sz.ui.WjdcCellMultiple;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.LoadingDialog;
import wyp.library.task.TaskCallback;
import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestDetailsFragment extends BaseFragment implements View.OnClickListener, TaskCallback {

    private Questionnaire questionnaire;
    private Button submitButton;
    private LinearLayout questionContainer;
    /**
     * singleCell, multiCell, trueFalseCell and textCell each hold only the last cell built of
     * their kind; the lists below hold all of them and are what onClick reads.
     */
    private WjdcCellSingle singleCell;
    private WjdcCellMultiple multiCell;
    private WjdcCellTrueFalse trueFalseCell;
    private WjdcCellText textCell;
    /**
     * These are raw lists, so onClick casts each element back to its cell class.
     */
    List singleCells = new ArrayList();
    List multiCells = new ArrayList();
    List trueFalseCells = new ArrayList();
    List textCells = new ArrayList();

    public QuestDetailsFragment(Questionnaire questionnaire) {
        this.questionnaire = questionnaire;
    }

    @Override
    public final Object getLayoutOrView() {
        return R.layout.wjdc_questiondetails_fragment;
    }

    @Override
    public final void initView() {
    	
        submitButton = (Button)findViewSafe(R.id.apply);
        submitButton.setOnClickListener(this);

        questionContainer = (LinearLayout) findViewSafe(R.id.add_question);

        WjdcCellQuesDetail questDescription = new WjdcCellQuesDetail(activity, questionnaire);
        questionContainer.addView(questDescription);

        // Type matching ignores case, so "Single" and "SINGLE" both give a single-choice cell; a
        // question whose type matches none of the four strings gets no cell and is left out of the
        // submission.
        for (int i = 0; i < questionnaire.questions.size(); i++) {
            Logger.logError(getTag(), questionnaire.questions.get(i).toString());
            if ("single".equalsIgnoreCase(((Question)questionnaire.questions.get(i)).type)) {
            	singleCell = new WjdcCellSingle(activity, (Question)questionnaire.questions.get(i));
            	singleCells.add(singleCell);
            	questionContainer.addView(singleCell);
            } else if ("multiple".equalsIgnoreCase(((Question)questionnaire.questions.get(i)).type)) {
            	multiCell = new WjdcCellMultiple(activity, (Question)questionnaire.questions.get(i));
            	multiCells.add(multiCell);
                questionContainer.addView(multiCell);
            } else if ("true_false".equalsIgnoreCase(((Question)questionnaire.questions.get(i)).type)) {
                trueFalseCell = new WjdcCellTrueFalse(activity, (Question)questionnaire.questions.get(i));
                trueFalseCells.add(trueFalseCell);
    			questionContainer.addView(trueFalseCell);
            } else if ("text_field".equalsIgnoreCase(((Question)questionnaire.questions.get(i)).type)) {
                textCell = new WjdcCellText(activity, (Question)questionnaire.questions.get(i));
                textCells.add(textCell);
    			questionContainer.addView(textCell);
            }
        }
        // A spacer ends the form: full width and 80 pixels tall, since LayoutParams sizes are in
        // pixels, not dp.
        View filler = new View(activity);
        filler.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
        filler.setBackgroundResource(R.color.huibai);
        questionContainer.addView(filler);
    }

    @Override
    public void onClick(View v) {
    	// Answers are collected by type: singles first, then multiples, true/false and text. So
    	// question_list order follows type, not the questionnaire's question order.
    	Map params = new HashMap();
    	params.put("questionnaire_id", questionnaire.id);
    	JSONArray questionlist = new JSONArray();
    	try {
	    	for (int i = 0; i < singleCells.size(); i++) {
	    		JSONObject t = new JSONObject();
	    		t.put("id", ((WjdcCellSingle)singleCells.get(i)).getQuestion().id); 
	    		t.put("type", "single");
	    		// The first unanswered single-choice question shows a toast and returns, so
	    		// nothing is sent until every question of the checked kinds has an answer.
	    		if (StringUtils.isInvalid(((WjdcCellSingle)singleCells.get(i)).getSelectedAnswer())) {
	    			Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
	    			return;
	    		}
	    		t.put("value", ((WjdcCellSingle)singleCells.get(i)).getSelectedAnswer());
	    		questionlist.put(t);
	    	}
	    	
	    	for (int i = 0; i < multiCells.size(); i++) {
	    		JSONObject t = new JSONObject();
	    		t.put("id", ((WjdcCellMultiple)multiCells.get(i)).getQuestion().id); 
	    		t.put("type", "multiple");
	    		// A multiple-choice question needs at least one selected answer.
	    		if (((WjdcCellMultiple)multiCells.get(i)).getSelectedAnswers().size() == 0) {
	    			Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
	    			return;
	    		}
	    		// The value is the toString() text of the selected answers, not a nested JSON
	    		// array.
	    		t.put("value", ((WjdcCellMultiple)multiCells.get(i)).getSelectedAnswers().toString());
	    		questionlist.put(t);
	    	}
	    	
	    	for (int i = 0; i < trueFalseCells.size(); i++) {
	    		JSONObject t = new JSONObject();
	    		t.put("id", ((WjdcCellTrueFalse)trueFalseCells.get(i)).getQuestion().id); 
	    		t.put("type", "true_false");
	    		// True/false questions are never rejected; the checked state, true or false, is
	    		// sent as it stands.
	    		t.put("value", ((WjdcCellTrueFalse)trueFalseCells.get(i)).isChecked());
	    		questionlist.put(t);
	    	}
	    	
	    	for (int i = 0; i < textCells.size(); i++) {
	    		JSONObject t = new JSONObject();
	    		t.put("id", ((WjdcCellText)textCells.get(i)).getQuestion().id); 
	    		t.put("type", "text_field");
	    		// Text answers go through the same isInvalid check as single-choice answers.
	    		if (StringUtils.isInvalid(((WjdcCellText)textCells.get(i)).getAnswerText())) {
	    			Toast.makeText(activity, "请答完全部题目", Toast.LENGTH_SHORT).show();
	    			return;
	    		}
	    		t.put("value", ((WjdcCellText)textCells.get(i)).getAnswerText());
	    		questionlist.put(t);
	    	}
    	} catch(JSONException e) {
    		e.printStackTrace();
    	}
    	
    	// params ends up with two keys: questionnaire_id, and question_list holding one object per
    	// cell, each with id, type and value.
    	params.put("question_list", questionlist);
        new QuestionnaireSubmitTask(this).execute(params);
        // The loading dialog opens after the task starts; both task callbacks dismiss it.
        LoadingDialog.showLoading(activity);
        Logger.logError(getTag(), "提交的参数有：" + params.toString());
    }

    @Override
    public final void onTaskFailed(int taskId, Object result) {
        LoadingDialog.dismissLoading();
        // On failure the form stays open with its answers, so the user can press submit again.
        Toast.makeText(QuestDetailsFragment.this.activity, "提交失败，请重试一遍", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onTaskSuccess(int taskId, Object result) {
        LoadingDialog.dismissLoading();
        Toast.makeText(QuestDetailsFragment.this.activity, "提交成功", Toast.LENGTH_SHORT).show();
        // On success the keyboard is hidden and the form closes.
        this.hideKeyboardAndFinish();
    }

}

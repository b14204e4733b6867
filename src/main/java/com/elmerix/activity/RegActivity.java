/*
 * Registration form. onCreate wires one listener per control: focus listeners on the email and
 * both password fields, qqWatcher on the QQ field, the problem spinner, the career radio group,
 * the clause checkbox and text, and the submit and cancel buttons. isValidEmail provides a
 * regular-expression check of an email string. uiHandler is a RegHandler bound to this activity.
 */
package com.elmerix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegActivity extends Activity {
	/**
	 * Static, so these strings are shared by every RegActivity instance and outlive any single
	 * one.
	 */
	static String pendingMessage, successMessage = "注册成功", successCode = "1";
	String emailText, passText, pass2Text, schoolText, qqText;
	String problemText;
	boolean agreedClause;
	EditText emailInput, passInput, pass2Input, schoolInput, qqInput,
			problemInput;
	CheckBox clauseCheck;
	private Button registerButton, cancelButton;
	private TextView clauseText, titleText, backText;
	ProgressDialog progressDialog;
	private Spinner problemSpinner = null;
	String defaultCareer = "老师";
	Handler uiHandler = new RegHandler(this);
	TextWatcher qqWatcher = new QqTextWatcher(this);

	public boolean isValidEmail(String email) {
		Pattern p = Pattern
				.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(email);
		return m.matches();
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		titleText = (TextView) this.findViewById(R.id.titel_text);
		titleText.setText("注册用户");
		backText = (TextView) this.findViewById(R.id.back_text);
		problemSpinner = (Spinner) this.findViewById(R.id.problem);
		problemSpinner
				.setOnItemSelectedListener(new ProblemSelectListener(this));
		backText.setOnClickListener(new RegBackClickListener(this));
		emailInput = (EditText) this.findViewById(R.id.reg_email);
		emailInput.setOnFocusChangeListener(new EmailFocusListener(this));
		passInput = (EditText) this.findViewById(R.id.reg_pass);
		passInput.setOnFocusChangeListener(new PassFocusListener(this));
		pass2Input = (EditText) this.findViewById(R.id.reg_pass2);
		pass2Input.setOnFocusChangeListener(new Pass2FocusListener(this));
		schoolInput = (EditText) this.findViewById(R.id.reg_school);
		problemInput = (EditText) this.findViewById(R.id.reg_problem);
		qqInput = (EditText) this.findViewById(R.id.reg_qq);
		clauseText = (TextView) this.findViewById(R.id.t_servicecluase);
		clauseCheck = (CheckBox) this.findViewById(R.id.check_serviceclause);
		registerButton = (Button) this.findViewById(R.id.regbtn);
		cancelButton = (Button) this.findViewById(R.id.cancel_regbtn);
		((RadioGroup) this.findViewById(R.id.r_career))
				.setOnCheckedChangeListener(new CareerCheckListener(this));
		clauseCheck.setOnCheckedChangeListener(new ClauseCheckListener(this));
		clauseText.setOnClickListener(new ClauseClickListener(this));
		registerButton.setOnClickListener(new RegSubmitListener(this));
		cancelButton.setOnClickListener(new RegCancelListener(this));
		this.qqInput.addTextChangedListener(qqWatcher);
	}

}

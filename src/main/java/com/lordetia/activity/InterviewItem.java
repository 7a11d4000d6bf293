package com.lordetia.activity;

/**
 * One entry of an INTERVIEW file: a category, a note or a video (title and id).
 */
public class InterviewItem {

	public String question;
	public String answer;
	public String explanation;

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setExample(String example) {
		this.explanation = example;
	}
}

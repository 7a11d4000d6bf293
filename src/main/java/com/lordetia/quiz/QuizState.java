package com.lordetia.quiz;

/**
 * Set when Next is pressed on the last question of a topic.
 */
public class QuizState {
    public static boolean finished;
}

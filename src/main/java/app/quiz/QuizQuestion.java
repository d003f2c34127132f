/*
 * Plain holder for one quiz question: its text, four answer texts and the correct-answer string,
 * filled from the quiz JSON.
 */
package app.quiz;

public class QuizQuestion {

    public String question;
    public String answer1;
    //possible answers
    public String answer2;
    public String answer3;
    public String answer4;

    /**
     * Holds whatever the JSON "correct" field held; the four answers are not compared with it
     * here.
     */
    public String correct;

    public QuizQuestion(String question, String answer1, String answer2, String answer3, String answer4, String correct) {

        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.correct = correct;
    }

}

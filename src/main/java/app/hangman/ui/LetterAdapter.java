package app.hangman.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.fenrivik.hamronepalipatro.R;

/**
 * One button per letter A-Z, shown in a grid; position i maps to the letter at letters[i].
 */
public class LetterAdapter extends BaseAdapter {
    public String[] letters;
    public LayoutInflater inf;

    public LetterAdapter(Context context) {
        //allocate the array to hold the letters
        letters = new String[26];

        //fill the array with letters A-Z
        for (int a = 0; a < letters.length; a++) {
            // 65 is 'A', so a = 0 gives "A" and a = 25 gives "Z".
            letters[a] = String.valueOf((char) (65 + a));
        }

        //make the layout inflater
        inf = LayoutInflater.from(context);
    }

    /**
     * Always 26, one cell per letter of the alphabet.
     */
    @Override
    public int getCount() {
        return letters.length; //total available options
    }

    /**
     * Callers get null, so positions must be resolved through letters instead.
     */
    @Override
    public Object getItem(int i) {
        return null; //not required
    }

    @Override
    public long getItemId(int i) {
        return 0;    //not required
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Button letterBtn;

        //if convertView is not null we can reuse it directly, no inflation required!
        if (convertView == null) {
            //inflate the button for the gridview
            letterBtn = (Button) inf.inflate(R.layout.activity_hangman_letter, parent, false);
        } else {
            // Recycled views come from this same adapter, so the cast holds; the text is reset
            // below since the old letter remains.
            letterBtn = (Button) convertView; //recycle view as a button
        }

        //set the letter as the button text
        letterBtn.setText(letters[position]);

        //return the button view
        return letterBtn;
    }
}

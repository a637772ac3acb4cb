/*
 * Validates the gift entry before submitting it, or hides the puzzle preview image, depending on
 * kind.
 */
package com.oblario.offers.account;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblario.offers.games.Imagepuzzle;
import com.oblario.offers.helper.AppCompatBaseActivity;

/**
 * Kind 0 checks the gift input; any other kind handles the puzzle image. activity and view must
 * match the casts of their kind.
 */
public final class ClickHandler implements View.OnClickListener {
    public final AppCompatBaseActivity activity;
    public final View view;

    public final int kind;

    public ClickHandler(AppCompatBaseActivity activity, View view,int kind){
        this.kind=kind;
        this.activity=activity;
        this.view=view;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Gift gift=(Gift)this.activity;
                TextView message=(TextView)this.view;
                // The message is cleared first, so an old error stays on screen only if the
                // current input fails again.
                message.setText("");
                String input = gift.input.getText().toString();
                // Empty input is rejected for every type. After that, giftType "2" must match the
                // email pattern and "3" must be digits only, while any other type is submitted
                // unchecked. Example: type "3" with input "12a" shows "Enter valid number." and
                // returns without submitting.
                if(TextUtils.isEmpty(input)){
                    message.setText("Fill the input field.");
                }else{
                    if(gift.giftType.equals("2")){
                        if(!Patterns.EMAIL_ADDRESS.matcher(input).matches()){
                            message.setText("Enter a valid email address.");
                            return;
                        }
                    } else if(gift.giftType.equals("3")){
                        if(!TextUtils.isDigitsOnly(input)){
                            message.setText("Enter valid number.");
                            return;
                        }
                    }
                    // The id comes from the activity's giftId, not from this handler, so only the
                    // input text is taken from the view.
                    gift.submit(gift.giftId,input);
                }
                break;
            default:
                Imagepuzzle puzzle = (Imagepuzzle) this.activity;
                ImageView imageView = (ImageView) this.view;
                // Hides the shown image. previewShown is reset, so later clicks do nothing.
                if (puzzle.previewShown) {
                    imageView.setVisibility(View.GONE);
                    puzzle.previewShown = false;
                }
        }
    }
}

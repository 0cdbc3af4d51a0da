package app.listeners;

import android.view.View;

import com.aldevan.icontrol.os.androidtoiosapp.micontrolcenter.launcher.activity_settings.SetPasscodeAct;
import com.aldevan.os.androidtoiosapp.micontrolcenter.R;

/**
 * key 0 to 9 enters that digit, 10 closes the screen, and any other value deletes the last digit.
 */
public final class PasscodeKeyClickListener implements View.OnClickListener
{
    public final int key;
    public final SetPasscodeAct setPasscodeAct;

    public PasscodeKeyClickListener(SetPasscodeAct act, int key)
    {
        this.key = key;
        this.setPasscodeAct = act;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v)
    {
        SetPasscodeAct act = this.setPasscodeAct;
        switch (this.key)
        {
            case 0:
                // -1 marks an empty slot. A digit is accepted only while the final slot is empty:
                // digit6 in six-digit mode, digit4 otherwise. Presses on a full code are ignored
                // with no sound.
                if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                {
                    act.playSound("KeypressStandard.ogg");
                    act.onDigitEntered(0);
                    return;
                }
                return;
            case 1:
                if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                {
                    act.playSound("KeypressStandard.ogg");
                    act.onDigitEntered(1);
                    return;
                }
                return;
            case 2:
                if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                {
                    act.playSound("KeypressStandard.ogg");
                    act.onDigitEntered(2);
                    return;
                }
                return;
            case 3:
                if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                {
                    act.playSound("KeypressStandard.ogg");
                    act.onDigitEntered(3);
                    return;
                }
                return;
            case 4:
                if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                {
                    act.playSound("KeypressStandard.ogg");
                    act.onDigitEntered(4);
                    return;
                }
                return;
            case 5:
                 if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                 {
                     act.playSound("KeypressStandard.ogg");
                     act.onDigitEntered(5);
                     return;
                 }
                 return;
            case 6:
                 if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                 {
                     act.playSound("KeypressStandard.ogg");
                     act.onDigitEntered(6);
                     return;
                 }
                 return;
            case 7:
                 if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                 {
                     act.playSound("KeypressStandard.ogg");
                     act.onDigitEntered(7);
                     return;
                 }
                 return;
            case 8:
                 if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                 {
                     act.playSound("KeypressStandard.ogg");
                     act.onDigitEntered(8);
                     return;
                 }
                 return;
            case 9:
                 if (act.isSixDigit ? act.digit6 == -1 : act.digit4 == -1)
                 {
                     act.playSound("KeypressStandard.ogg");
                     act.onDigitEntered(9);
                     return;
                 }
                 return;
            case 10:
                act.finish();
                return;
            default:
                // Deleting does nothing while digit1 is empty, that is, before any digit is
                // entered. Exactly one slot is cleared per press, the highest filled one first,
                // which relies on digits having been entered in order.
                if (act.digit1 != -1)
                {
                    act.playSound("KeypressDelete.ogg");
                    boolean isSixDigit = act.isSixDigit;
                    if (isSixDigit)
                    {
                        // Slots 5 and 6 exist only in six-digit mode, so they are checked before
                        // slot 4.
                        if (act.digit6 != -1)
                        {
                            act.digit6 = -1;
                            act.sixDigitInput6.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                        if (act.digit5 != -1)
                        {
                            act.digit5 = -1;
                            act.sixDigitInput5.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                    }
                    else
                    {
                        // In four-digit mode slots 5 and 6 are forced empty so they never hold
                        // stale digits.
                        act.digit5 = -1;
                        act.digit6 = -1;
                    }
                    // Example: in a four-digit code with three digits entered, digit4 is -1, so
                    // digit3 is cleared and fourDigitInput3 is shown empty.
                    if (act.digit4 != -1)
                    {
                        act.digit4 = -1;
                        // Each slot has a separate dot view per mode. Updating the wrong set would
                        // leave the visible dots out of step with the digits.
                        if (isSixDigit)
                        {
                            act.sixDigitInput4.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        } else {
                            act.fourDigitInput4.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                    }
                    else if (act.digit3 != -1)
                    {
                        act.digit3 = -1;
                        if (isSixDigit)
                        {
                            act.sixDigitInput3.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        } else {
                            act.fourDigitInput3.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                    }
                    else if (act.digit2 != -1)
                    {
                        act.digit2 = -1;
                        if (isSixDigit)
                        {
                            act.sixDigitInput2.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                        else
                        {
                            act.fourDigitInput2.setImageResource(R.mipmap.circle_passcode_empty_black);
                            return;
                        }
                    }
                    else
                    {
                        // Only digit1 is filled at this point, so clearing it empties the whole
                        // code.
                        if (act.digit1 != -1)
                        {
                            act.digit1 = -1;
                            if (isSixDigit)
                            {
                                act.sixDigitInput1.setImageResource(R.mipmap.circle_passcode_empty_black);
                            }
                            else
                            {
                                act.fourDigitInput1.setImageResource(R.mipmap.circle_passcode_empty_black);
                            }
                        }
                        com.facebook.internal.j_2.c("inpValue-" + act.digit1 + act.digit2 + act.digit3 + act.digit4 + act.digit5 + act.digit6);
                        return;
                    }
                }
                return;
        }
    }
}

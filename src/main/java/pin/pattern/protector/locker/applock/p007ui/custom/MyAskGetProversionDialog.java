package pin.pattern.protector.locker.applock.p007ui.custom;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog that asks for the pro version (later, no thanks, buy); only its binding names it.
 */
public class MyAskGetProversionDialog extends DialogFragment {
}

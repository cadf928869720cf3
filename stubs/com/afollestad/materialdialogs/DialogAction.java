// Stand-in for Material Dialogs (not to be had here): which button of the dialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}

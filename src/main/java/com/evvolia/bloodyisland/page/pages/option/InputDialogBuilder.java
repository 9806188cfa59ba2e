/*
 * Handler on the main looper that builds and shows the input dialog when its message arrives. It
 * publishes the dialog and its inflated view through InputDialog's static fields, where the
 * keyboard, cancel and dismiss helpers read them.
 */
package com.evvolia.bloodyisland.page.pages.option;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvolia.bloodyisland.R;

class InputDialogBuilder extends Handler{

	/**
	 * prefix is stored as message and shown in the dialog's label.
	 */
	private final String initialText;
	private final String message;
	private final String textColor;

	InputDialogBuilder(Looper looper, String initialText, String prefix, String textColor) {
		super(looper);

		this.initialText = initialText;
		this.message = prefix;
		this.textColor = textColor;
	}

	@Override
	public void handleMessage(Message msg) {
		InputDialog.dialog = new Dialog(InputDialog.context);
		InputDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		InputDialog.contentView = ((LayoutInflater) InputDialog.context.getSystemService("layout_inflater")).inflate(R.layout.layout_dialog_input, null);

		InputDialog.dialog.setContentView(InputDialog.contentView);

		InputDialog.dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		InputDialog.dialog.setCanceledOnTouchOutside(false);
		// The keyboard is requested 100 ms later, after this method has shown the dialog.
		ShowKeyboardHandler handler = new ShowKeyboardHandler(this, Looper.getMainLooper());
		handler.sendEmptyMessageDelayed(0, 100);


		if (this.initialText != null) {
			EditText editText = (EditText) InputDialog.dialog
					.findViewById(R.id.EditText);
			editText.setText(this.initialText);
			// Places the caret after the prefilled text.
			editText.setSelection(this.initialText.length());

		}

		InputDialog.dialog.show();
		// The dismiss listener reports the text and result code and then clears the static state.
		InputDialog.dialog.setOnDismissListener(new InputDismissListener(this));

		TextView textView = (TextView) InputDialog.dialog.findViewById(R.id.Text);
		textView.setText(this.message);
		// textColor must be a string Color.parseColor accepts, such as "#ffffff"; otherwise it
		// throws IllegalArgumentException.
		textView.setTextColor(Color.parseColor(this.textColor));

		RelativeLayout button = (RelativeLayout) InputDialog.dialog
				.findViewById(R.id.Button_Left);
		button.setOnTouchListener(new CancelTouchListener(this));
	}
}

/*
 * Bottom menu dialog: the caller fills a MenuDialogBuilder with cancel text, item strings and
 * listeners and passes it through the secondary constructor. onViewCreated builds one centered row
 * per item and wires the cancel button, and onStart stretches the window to full width at the
 * bottom of the screen. Clicks go back to the builder's listeners, so the builder must be in place
 * before the dialog is shown.
 */
package com.zenvetia.calligraphy.ui.bbs.user

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvetia.calligraphy.utils.DisplayUtils
import com.zenvetia.module.bbs.databinding.DialogMenuSelectBinding
import app.ids.StyleIds as AppStyles

/**
 * 类名： MenuSelectDialog
 */
class MenuSelectDialog() : DialogFragment() {

	// A menu the system re-creates gets an empty builder: the listeners of the screen that showed
	// it are not kept.
	private var builder = MenuDialogBuilder()

	/**
	 * Callers use this constructor; the system re-creates fragments through the no-argument one,
	 * which is why a restored menu has an empty builder.
	 */
	constructor(builder: MenuDialogBuilder) : this() {
		this.builder = builder
	}

	private lateinit var binding: DialogMenuSelectBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_TITLE, AppStyles.DialogMenuSelect)
		// A re-created menu has lost its items and listeners, so it closes.
		if (savedInstanceState != null) dismiss()
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding = DialogMenuSelectBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * The dialog's window exists by onStart, so its attributes are changed here: full width,
	 * content height, pinned to the bottom.
	 */
	override fun onStart() {
		super.onStart()
		val window = dialog?.window
		val params = window?.attributes
		params?.width = ViewGroup.LayoutParams.MATCH_PARENT
		params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
		params?.gravity = Gravity.BOTTOM
		window?.attributes = params
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.cancelButton.text = builder.buttonText
		// The caller's cancel listener, if any, runs first, and the dialog is dismissed afterwards
		// in every case.
		binding.cancelButton.setOnClickListener {
			builder.onCancelClickListener?.onClick(it)
			dismiss()
		}
		builder.menuItems?.forEach {
			binding.menuContainer.addView(createMenuItemView(it))
		}
		dialog?.setCanceledOnTouchOutside(true)
	}

	private fun createMenuItemView(text: String): TextView {
		return TextView(requireContext()).apply {
			layoutParams = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			)
			setPadding(0, DisplayUtils.dpToPx(requireContext(), 15f).toInt(), 0,
					DisplayUtils.dpToPx(requireContext(), 15f).toInt())
			this.text = text
			gravity = Gravity.CENTER
			setTextColor(Color.parseColor("#333333"))
			setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
			// Item clicks do not close the menu; the listener gets the dialog, the row and its
			// text and must dismiss the dialog itself if needed.
			setOnClickListener { builder.onMenuClickListener?.invoke(this@MenuSelectDialog, this, text) }
		}
	}
}

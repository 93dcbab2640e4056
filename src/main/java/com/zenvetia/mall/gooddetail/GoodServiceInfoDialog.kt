/*
 * A bottom sheet whose content is built in code rather than from a layout. newInstance stores the
 * attribute list in the fragment arguments. onCreateView reads the list back and adds a bold title
 * and a grey text per entry into a vertical LinearLayout. onStart pins the window to the bottom at
 * full width. Keeping the list in the arguments lets it survive the fragment being recreated.
 */
package com.zenvetia.mall.gooddetail

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ids.StyleIds
import com.zenvetia.mall.product.ProductAttrsDataObject
import java.io.Serializable

/**
 * The product's service promises (ProductDetailDataObject.otherAttrsList): a title and its text
 * each, at the bottom of the screen.
 */
class GoodServiceInfoDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, StyleIds.commonDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Converts 16 dp to pixels. For example, density 3 gives 48 px, and each text block gets
        // half of that (24 px) below it.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(padding, padding, padding, padding)
        }
        @Suppress("UNCHECKED_CAST")
        val attrs = arguments?.getSerializable(ARG_ATTRS) as? List<ProductAttrsDataObject>
        attrs.orEmpty().forEach { attr ->
            content.addView(TextView(context).apply {
                text = attr.title
                setTextColor(0xFF222222.toInt())
                paint.isFakeBoldText = true
            })
            content.addView(TextView(context).apply {
                text = attr.content
                setTextColor(0xFF777777.toInt())
                setPadding(0, 0, 0, padding / 2)
            })
        }
        return content
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This is done in onStart, after the dialog and its window have been created. It keeps
            // the window at the bottom, as wide as the screen and as tall as its content.
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val ARG_ATTRS = "bundleData"

        fun newInstance(attrs: List<ProductAttrsDataObject>) = GoodServiceInfoDialog().apply {
            // The list is copied into an ArrayList because putSerializable needs a Serializable,
            // and a plain List is not guaranteed to be one.
            arguments = Bundle().apply { putSerializable(ARG_ATTRS, ArrayList(attrs) as Serializable) }
        }
    }
}

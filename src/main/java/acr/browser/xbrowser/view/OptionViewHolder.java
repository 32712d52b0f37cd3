/*
 * Row holder for OptionsAdapter that caches the row's CheckedTextView; the byte constructor only
 * forwards to the private one.
 */
package acr.browser.xbrowser.view;

import android.widget.CheckedTextView;

final class OptionViewHolder
{

    private OptionViewHolder(OptionsAdapter optionsadapter)
    {
        super();
        owner = optionsadapter;
    }

    OptionViewHolder(OptionsAdapter optionsadapter, byte b)
    {
        this(optionsadapter);
    }

    CheckedTextView label;
    final OptionsAdapter owner;
}

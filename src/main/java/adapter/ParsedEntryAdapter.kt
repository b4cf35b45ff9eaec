package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.philips.cdp.ohc.pririren.R
import parsing.ParsedEntry

/**
 * One row per entry: the key as title, the value as subtitle and the position as the row's icon
 * (a drawable id; 0 shows none). Rows of disabled entries are shown but not clickable.
 */
class ParsedEntryAdapter(context: Context?, private val entries: List<ParsedEntry>) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int = entries.size

    override fun getItem(position: Int): ParsedEntry = entries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = entries[position].isEnabled

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.parsed_entry_item, parent, false)
        val entry = entries[position]
        view.findViewById<TextView>(R.id.parsed_entry_title).text = entry.key
        view.findViewById<TextView>(R.id.parsed_entry_subtitle).text = entry.value
        view.findViewById<ImageView>(R.id.parsed_entry_icon).setImageResource(entry.position.coerceAtLeast(0))
        return view
    }
}

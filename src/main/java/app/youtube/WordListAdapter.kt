/*
 * Binds favorite words into numbered rows that show the phrase, its subtitle and four action
 * buttons whose taps go to a listener. Rows are recycled through a holder kept in the view tag.
 * Each bind attaches all four button listeners again for the current position. The listeners read
 * the list when tapped, not when bound, so after setItems they act on whatever entry now sits at
 * that index.
 */
package app.youtube

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView

import com.jalvavan.pudding.R

import app.database.WordActionListener

import model.FavoriteWord

class WordListAdapter(
        private val context: Context,
        private var items: ArrayList<FavoriteWord>,
        wordListCallback: WordActionListener
) : BaseAdapter() {

    private val callback: WordActionListener? = wordListCallback
    private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Caches the two text views and four buttons of one inflated row.
     */
    private class WordRowHolder(row: View) {
        val wordPhrase: TextView = row.findViewById(R.id.wordPhrase)
        val subtitle: TextView = row.findViewById(R.id.subtitle)
        val listenButton: ImageButton = row.findViewById(R.id.listenButton)
        val findWordPhrasesButton: ImageButton = row.findViewById(R.id.findWordPhrasesButton)
        val playRelatedVideoButton: ImageButton = row.findViewById(R.id.playRelatedVideoButton)
        val removeButton: ImageButton = row.findViewById(R.id.removeWordPhrasesButton)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they shift when entries are added or removed.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: WordRowHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.word_item, parent, false)
            holder = WordRowHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as WordRowHolder
        }
        // Numbering starts at one: position 0 with "apple" shows "1. apple".
        val numberedWord = (position + 1).toString() + ". " + items[position].wordPhrase

        holder.wordPhrase.text = numberedWord
        holder.subtitle.text = items[position].subtitle
        // Set again on each bind so a recycled row never fires for its old position.
        holder.listenButton.setOnClickListener {
            callback?.onListen(items[position].wordPhrase, items[position].subtitle)
        }
        holder.findWordPhrasesButton.setOnClickListener {
            callback?.onFindWordPhrases(items[position].wordPhrase)
        }
        holder.playRelatedVideoButton.setOnClickListener {
            callback?.onPlayRelatedVideo(items[position].wordPhrase)
        }
        holder.removeButton.setOnClickListener {
            // Reports both the row position and the phrase of the tapped entry.
            callback?.onRemove(position, items[position].wordPhrase)
        }
        return convertView!!
    }

    /**
     * Replaces the reference only. The rows are redrawn after notifyDataSetChanged is called.
     */
    fun setItems(items: ArrayList<FavoriteWord>) {
        this.items = items
    }
}

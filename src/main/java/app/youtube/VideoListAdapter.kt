/*
 * Binds session records into rows that show a thumbnail, a prefixed title and a category badge,
 * and sends taps back through a callback. getView inflates a row only when there is no recycled
 * one to reuse. It caches the row's child views in a holder stored in the view tag, then fills
 * every field for the current position. The native language used for category labels is read once,
 * when the adapter is built.
 */
package app.youtube

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.jalvavan.pudding.R

import app.database.AppHelper
import app.database.AppPreferences
import app.database.VideoListAdapterCallback

import model.SessionRecord

import com.bumptech.glide.Glide

class VideoListAdapter(
    private val context: Context,
    private var items: ArrayList<SessionRecord>,
    videoListAdapterCallback: VideoListAdapterCallback
) : BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val callback: VideoListAdapterCallback? = videoListAdapterCallback
    /**
     * Read only here, so an existing adapter does not see later preference changes. getView needs
     * this value to be non-null.
     */
    private var nativeLanguage = AppPreferences.instance.getNativeLanguage(context)

    private class VideoRowHolder(row: View) {
        val thumbnail: ImageView = row.findViewById(R.id.video_thumbnail)
        val title: TextView = row.findViewById(R.id.video_title)
        val type: TextView = row.findViewById(R.id.video_type)
    }

    /**
     * Only replaces the list reference. The ListView shows the new list once notifyDataSetChanged
     * is called on this adapter.
     */
    fun setItems(items: ArrayList<SessionRecord>) {
        this.items = items
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    override fun getItemId(i: Int): Long {
        // Ids are positions, so they are not stable when the list changes.
        return i.toLong()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var convertView = convertView
        val viewRow: VideoRowHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_item, viewGroup, false)
            viewRow = VideoRowHolder(convertView)
            convertView.tag = viewRow
        } else {
            viewRow = convertView.tag as VideoRowHolder
        }
        // A position past the end returns the row without binding it, so a recycled row keeps what
        // it last showed.
        if (i >= items.size) {
            return convertView!!
        }
        Glide.with(context).load(items[i].thumbnailUrl)
            .placeholder(R.drawable.ic_imageview_placeholder_1280_720dp)
            .error(R.drawable.ic_imageview_placeholder_1280_720dp)
            .into(viewRow.thumbnail)
        viewRow.title.text = AppHelper.prefixTitle(
            items[i].category,
            items[i].videoCreatedDate,
            items[i].title
        )
        viewRow.type.text = AppHelper.getCategoryLabel(nativeLanguage!!, items[i].category)
        viewRow.type.setBackgroundResource(AppHelper.getCategoryIcon(items[i].category))
        // Listeners are set again on each bind so a recycled row reports its new position. The
        // thumbnail, title and badge all report the same index.
        viewRow.thumbnail.setOnClickListener {
            callback?.onVideoClick(
                i
            )
        }
        viewRow.title.setOnClickListener { callback?.onVideoClick(i) }
        viewRow.type.setOnClickListener { callback?.onVideoClick(i) }
        return convertView!!
    }
}

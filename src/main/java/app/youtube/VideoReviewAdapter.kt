/*
 * Binds session records into review rows showing a thumbnail, favorite icon, title, category
 * badge, date header, duration and a localized study count. Rows are recycled through a holder
 * cached in the view tag. Every bind sets every field, including header visibility, so a reused
 * row keeps nothing from its previous position. The header is chosen by comparing each record's
 * updatedAt with the row above, so rows group only when equal dates sit next to each other in the
 * list. The fixed language drives both the category labels and the study-count text.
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
import app.database.Constants

import model.SessionRecord

import com.bumptech.glide.Glide

class VideoReviewAdapter(
    private val context: Context,
    private var items: ArrayList<SessionRecord>,
    private val nativeLanguage: String
) : BaseAdapter() {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Looks up all eight child views once per inflated row, so later binds skip findViewById.
     */
    private class ReviewRowHolder(row: View) {
        val thumbnail: ImageView
        val favorite: ImageView
        val title: TextView
        val type: TextView
        val updated: TextView
        val dateDivider: View
        val duration: TextView
        val watchCount: TextView

        init {
            thumbnail = row.findViewById(R.id.video_thumbnail)
            favorite = row.findViewById(R.id.video_favorite)
            title = row.findViewById(R.id.video_title)
            type = row.findViewById(R.id.video_type)
            updated = row.findViewById(R.id.video_updated_at)
            dateDivider = row.findViewById(R.id.date_divider)
            duration = row.findViewById(R.id.video_duration)
            watchCount = row.findViewById(R.id.video_watch_count)
        }
    }

    /**
     * Swaps the reference only. Rows change after notifyDataSetChanged is called.
     */
    fun setItems(items: ArrayList<SessionRecord>) {
        this.items = items
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Ids are positions, so they are not stable across list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Only the two configured languages are handled. Any other nativeLanguage throws
     * AssertionError while rows are drawn. For example, 3 with Korean gives "3회 학습".
     */
    private fun formatStudyCount(count: Int): String {
        val label = StringBuilder()
        when (nativeLanguage) {
            Constants.koreanLanguageCode -> {
                label.append(count).append("회 학습")
            }
            Constants.japaneseLanguageCode -> {
                label.append(count).append("回学習")
            }
            else -> throw AssertionError()
        }
        return label.toString()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ReviewRowHolder
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_item_for_review, parent, false)
            holder = ReviewRowHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ReviewRowHolder
        }

        // The date header is shown only where the date differs from the previous row
        if (position == 0) {
            holder.updated.visibility = View.VISIBLE
            holder.dateDivider.visibility = View.VISIBLE
        } else if (items[position].updatedAt == items[position - 1].updatedAt) {
            holder.updated.visibility = View.GONE
            holder.dateDivider.visibility = View.GONE
        } else {
            holder.updated.visibility = View.VISIBLE
            holder.dateDivider.visibility = View.VISIBLE
        }
        // The same drawable shows while loading and on failure. Calling into() on a reused
        // ImageView replaces the request made for its previous position.
        Glide.with(context)
                .load(items[position].thumbnailUrl)
                .placeholder(R.drawable.ic_imageview_placeholder_1280_720dp)
                .error(R.drawable.ic_imageview_placeholder_1280_720dp)
                .into(holder.thumbnail)
        holder.favorite.setImageResource(
                AppHelper.getFavoriteIcon(items[position].favoriteState, false)
        )
        holder.title.text = items[position].title
        holder.type.text = AppHelper.getCategoryLabel(
                nativeLanguage,
                items[position].category
        )
        holder.type.setBackgroundResource(AppHelper.getCategoryIcon(items[position].category))
        // Shows the raw updatedAt string, the same value compared above to decide the header.
        holder.updated.text = items[position].updatedAt
        // Duration comes from lengthSeconds, formatted by the helper.
        holder.duration.text = AppHelper.formatMinutes(items[position].lengthSeconds)
        holder.watchCount.text = formatStudyCount(items[position].playCount)
        return convertView!!
    }
}

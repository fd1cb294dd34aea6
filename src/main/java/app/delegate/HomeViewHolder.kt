package app.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import app.camera.HomeMenuClickListener
import com.welriren.security.women.safe.women.HomeActivity
import com.welriren.security.women.safe.women.R

/**
 * The home grid's adapter: one tile for each home action, in the order HomeMenuClickListener
 * reads positions.
 */
class HomeViewHolder(@JvmField val activity: HomeActivity) : BaseAdapter() {
    private val tiles = activity.resources.getStringArray(R.array.home_tiles)

    override fun getCount() = tiles.size

    override fun getItem(position: Int) = tiles[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val tile = MenuViewHolder(Button(activity), position)
        tile.itemView.text = tiles[position]
        tile.itemView.setOnClickListener(HomeMenuClickListener(1, this, tile))
        return tile.itemView
    }
}

/**
 * One home tile and its position in the grid.
 */
class MenuViewHolder(@JvmField val itemView: Button, @JvmField val adapterPosition: Int)

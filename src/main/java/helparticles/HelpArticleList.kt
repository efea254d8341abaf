/*
 * Shows each help article's name in the platform's one-line text row, and wires every bound row to
 * the onArticleClick callback with that row's article.
 */
package helparticles

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of help article names; a tap on a row hands its article to [onArticleClick].
 */
class HelpArticleList(
    private val articles: List<HelpArticle>
) : RecyclerView.Adapter<HelpArticleList.ArticleHolder>() {

    /**
     * Read when a row is tapped, so a callback set after binding still gets the taps; the default
     * ignores them.
     */
    var onArticleClick: (HelpArticle) -> Unit = {}

    override fun getItemCount() = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return ArticleHolder(view)
    }

    override fun onBindViewHolder(holder: ArticleHolder, position: Int) {
        val article = articles[position]
        holder.nameView.setText(article.name)
        // Replaced on every bind, so a recycled row reports only its current article.
        holder.nameView.setOnClickListener { onArticleClick(article) }
    }

    class ArticleHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)
}

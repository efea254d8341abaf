/*
 * Holds the article back stack, as id and article pairs, across activity recreation.
 */
package com.peldarex.android.help

import androidx.fragment.app.Fragment
import com.peldarex.android.core.common.entity.article.HelpArticle
import java.util.Stack

class HelpWebViewRetainFragment : Fragment() {
    var stack: Stack<Pair<String, HelpArticle>> = Stack()
}

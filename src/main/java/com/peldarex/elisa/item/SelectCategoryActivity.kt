/*
 * Shows a list of categories passed in the launching intent and returns the one the user taps as
 * the activity result. The caller passes the list under "categoriesList" and may pass a
 * preselected category under "pre_chosenCategory". The activity is the adapter's click listener,
 * so a tap ends the screen with RESULT_OK.
 */
package com.peldarex.elisa.item

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R.layout as LayoutRes
import app.ids.StringResources as Strings
import com.peldarex.android.R.id as SubscriptionViewIds
import categories.CategoryAdapter
import categories.CategoryClickListener
import butterknife.ButterKnife
import com.peldarex.elisa.category.Category

open class SelectCategoryActivity : AppCompatActivity(), CategoryClickListener {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_select_category)
        ButterKnife.bind(this)
        toolbar = findViewById(SubscriptionViewIds.toolbar)
        recyclerView = findViewById(SubscriptionViewIds.recyclerView)
        setSupportActionBar(toolbar)
        // The action bar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        toolbar.title = getString(Strings.Categories)
        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = linearLayoutManager
        adapter = CategoryAdapter(LayoutInflater.from(this), this)
        recyclerView.adapter = adapter

        // Both extras are optional: without a list the adapter stays empty, and without a
        // preselection no selected id is set.
        val itemArrayExtra = intent.getParcelableArrayListExtra<Category>("categoriesList")
        val chosenCategory = intent.getParcelableExtra<Category>("pre_chosenCategory")
        chosenCategory?.let {
            // The preselected category is passed to the adapter by its code, not as the object.
            adapter.selectedCategoryId = chosenCategory.code
        }
        itemArrayExtra?.let { categoryList ->
            adapter.categories.addAll(categoryList)
            // The list was changed directly inside the adapter, which does not notify the
            // RecyclerView, so a full refresh is requested.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCategoryClick(category: Category) {
        // ShpItemEditFragment reads the choice back from "chosenCategory".
        setResult(RESULT_OK, Intent().putExtra("chosenCategory", category))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going up acts like back: no result is set, so the caller gets RESULT_CANCELED.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}

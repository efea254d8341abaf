/*
 * Keeps four untyped slots that each constructor fills with a different set of objects, and each
 * method casts the slots back to the types one constructor stored. A method therefore works only
 * when the slots hold what it expects, as set by its matching constructor or by the general
 * four-argument one. The roles are a phone-number form bound to a layout, an item-sold alert for
 * an item activity, account and wallet work on a coroutine dispatcher, markdown span rendering
 * into a SpannableBuilder, class-data lookup over a metadata package fragment, and
 * annotation-argument visiting that forwards to a delegate.
 */
package app.item.phone

import com.jakewharton.rxbinding4.view.clicks
import app.textwatch.TextWatcherAdapter

import app.binding.LayoutBinding

import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArgumentVisitorAccess
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArgumentList

import app.mapper.RemoteMapper

import app.resources.SwitchingDialogClickListener

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as AnnotationLoaderVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as AnnotationVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor as ArrayVisitor

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ClassProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as TransactionAdapter

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as MetadataVersion

import wallet.mapper.WalletOrSubscriptionTierMapper

import app.network.api.PeldarexApi


import org.commonmark.internal.DocumentParser

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

import org.commonmark.node.Node

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as EventDispatcher

import io.noties.markwon.MarkwonConfiguration as RenderConfiguration

import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

import app.billing.ProductDetailsRequest

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder as ActionVisitor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import app.account.AccountRepository
import account.UpdatePublicUsernameCoroutine

import db.LifecycleDisposables as RxLifecycle

import io.noties.markwon.RenderProps as d_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.ui.item.ShpItemActivity

import app.itemdialog.DialogClickConsumer

import java.util.concurrent.TimeUnit

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as SourceElements

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt as ClassIdResolver

import kotlinx.coroutines.withContext

import io.noties.markwon.MarkwonVisitor.BlockHandler as RenderOptions

import app.mapper2.AccountMapper

import io.noties.markwon.MarkwonVisitor.NodeVisitor as NodeHandler
import io.noties.markwon.SpanFactory
import io.noties.markwon.SpannableBuilder

import kotlinx.coroutines.CoroutineDispatcher as Dispatcher

import app.resources10.StringResources

class PhoneNumberForm : AnnotationVisitor, ActionVisitor {
    /**
     * primary, secondary and tertiary are fixed at construction; extra is a var, and the
     * ShpItemActivity constructor leaves it null, so showItemSoldAlert shows nothing until extra
     * is assigned an Item.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    var extra: Any? = null

    /**
     * Stores the four values exactly as given, for any role.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, extra: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.extra = extra
    }

    /**
     * Phone-form role: the binding, the country name later shown on the country button, the
     * activity, and the root view's context, which fillCountry reads for strings and the input
     * method service.
     */
    constructor(binding: LayoutBinding, countryName: String?, activity: ItemDialogActivity?) {
        primary = binding
        secondary = countryName
        tertiary = activity
        val context = (binding.root as ConstraintLayout).context
        extra = context
        val prefixView: View = binding.phonePrefix as TextInputEditText
        val unit = TimeUnit.MILLISECONDS
        val prefixOwner = prefixView.context as? LifecycleOwner
        // Each throttled click consumer gets the tapped view and this form; the prefix field and
        // the country button are told apart by the last argument, 0 or 1.
        val prefixDisposable = prefixView.clicks().throttleFirst(2000L, unit).subscribe(DialogClickConsumer(prefixView, this, 0))
        RxLifecycle.bindTo(prefixDisposable, prefixOwner)
        // The watcher gets this form, so typing in the number field reaches the form's state.
        val textWatcher = TextWatcherAdapter(this, 24)
        (binding.phoneNumberInput as TextInputEditText).addTextChangedListener(textWatcher)
        val countryButton: View = binding.selectCountryButton as Button
        val buttonOwner = countryButton.context as? LifecycleOwner
        val buttonDisposable = countryButton.clicks().throttleFirst(2000L, unit).subscribe(DialogClickConsumer(countryButton, this, 1))
        RxLifecycle.bindTo(buttonDisposable, buttonOwner)
    }

    constructor(parentActivity: ShpItemActivity, activityResultLauncher: ActivityResultLauncher<*>) {
        primary = parentActivity
        secondary = activityResultLauncher
        // Worked example: "PhoneNumberForm" has 15 characters, so the tag is
        // "shp_PhoneNumberForm"; a 30-character name keeps its first 25 characters, giving a
        // 29-character tag, while a name of exactly 26 is kept whole.
        val simpleName = PhoneNumberForm::class.java.simpleName
        // Log tags are limited in length, so long class names are cut
        val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
        tertiary = ProductDetailsRequest(tag)
    }

    /**
     * Account role: fetchAccount uses the dispatcher in primary and the repository in tertiary.
     */
    constructor(dispatcher: Dispatcher, peldarexApi: PeldarexApi, accountRepository: AccountRepository, accountMapper: AccountMapper?) {
        primary = dispatcher
        secondary = peldarexApi
        tertiary = accountRepository
        extra = accountMapper
    }

    /** The dispatcher the wallet calls run on (the wallet constructors' first slot). */
    val dispatcher: kotlinx.coroutines.CoroutineDispatcher
        get() = primary as kotlinx.coroutines.CoroutineDispatcher

    /** The API the wallet calls go through (the wallet constructors' second slot). */
    val api: PeldarexApi
        get() = secondary as PeldarexApi

    /**
     * Wallet role: the same dispatcher and API slots as the account role, with the two mappers in
     * tertiary and extra.
     */
    constructor(dispatcher: Dispatcher, peldarexApi: PeldarexApi, tierMapper: WalletOrSubscriptionTierMapper?, remoteMapper: RemoteMapper?) {
        primary = dispatcher
        secondary = peldarexApi
        tertiary = tierMapper
        extra = remoteMapper
    }

    /**
     * Class-data role: extra maps each class in the fragment to its ClassId, and findClassData
     * looks classes up there.
     */
    constructor(fragment: TransactionAdapter, nameResolver: EventDispatcher, version: MetadataVersion?, sourceProvider: ((ClassId) -> SourceElements)?) {
        primary = nameResolver
        secondary = version
        tertiary = sourceProvider
        // primary must already hold the name resolver here, because the key lambda reads it;
        // associateBy keeps the last class when two resolve to the same ClassId and returns a
        // LinkedHashMap, matching the cast in findClassData.
        extra = fragment.class_List.associateBy { ClassIdResolver.getClassId(primary as EventDispatcher, it.fqName) }
    }

    /**
     * Markdown role: configuration, render props, the output builder, and the map from node class
     * to handler that visit uses; options is not stored.
     */
    constructor(configuration: RenderConfiguration?, props: d_2?, builder: SpannableBuilder?, handlers: Map<*, *>?, options: RenderOptions?) {
        primary = configuration
        secondary = props
        tertiary = builder
        extra = handlers
    }

    /**
     * Starts with three empty lists and the default block parser types from commonmark's
     * DocumentParser.
     */
    constructor() {
        primary = ArrayList<Any?>()
        secondary = ArrayList<Any?>()
        tertiary = ArrayList<Any?>()
        extra = DocumentParser.getDefaultBlockParserTypes()
    }

    /**
     * Annotation role: the delegate is stored twice, in secondary for visitEnd and in primary for
     * the forwarded visit calls.
     */
    constructor(delegate: AnnotationLoaderVisitor?, arguments: ArgumentList?, annotations: ArrayList<*>?) {
        secondary = delegate
        tertiary = arguments
        extra = annotations
        primary = delegate
    }

    /**
     * Fills the form after a country is chosen: the prefix comes from the country and the button
     * text from the name stored at construction.
     */
    fun fillCountry(country: Country, isPhoneRequired: Boolean, phoneNumber: String?) {
        val viewBinding = primary as LayoutBinding
        (viewBinding.phonePrefix as TextInputEditText).setText(country.phonePrefix)
        (viewBinding.selectCountryButton as Button).setText(secondary as String?)
        val context = extra as Context
        // The hint changes only when the phone is optional; nothing here sets it back when it is
        // required.
        if (!isPhoneRequired) {
            (viewBinding.phoneNumberInputLayout as TextInputLayout).hint =
                context.getString(StringResources.phone_number_optional)
        }
        val phoneNumberField = viewBinding.phoneNumberInput as TextInputEditText
        // A null number leaves whatever text the field already holds.
        if (phoneNumber != null) {
            phoneNumberField.setText(phoneNumber)
        }
        // Focus comes before showSoftInput, since the keyboard is requested for the focused field.
        phoneNumberField.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(phoneNumberField, 0)
    }

    /**
     * Ends a markdown block: when another sibling follows, the text is made to end in a newline
     * and one more is added, leaving a blank line. For example, "abc" and "abc\n" both become
     * "abc\n\n"; the last block adds nothing.
     */
    fun blockEnd(node: Node) {
        if (node.next as Node? != null) {
            ensureNewLine()
            (tertiary as SpannableBuilder).append('\n')
        }
    }

    /**
     * Appends a newline only when the text is non-empty and does not already end with one, so
     * empty text stays empty.
     */
    fun ensureNewLine() {
        val builder = tertiary as SpannableBuilder
        val text = builder.text()
        if (text.length > 0 && '\n' != text[text.length - 1]) {
            builder.append('\n')
        }
    }

    /**
     * True when the descriptor in secondary equals the given one or any form up the chain of
     * parents in primary contains it; the walk ends at a null parent.
     */
    fun contains(descriptor: DeclarationDescriptor): Boolean {
        if ((secondary as DeclarationDescriptor?) != descriptor) {
            val parent = primary as PhoneNumberForm?
            if (parent == null || !parent.contains(descriptor)) {
                return false
            }
        }
        return true
    }

    /**
     * Current length of the rendered text, read from the builder in tertiary.
     */
    fun length(): Int {
        return (tertiary as SpannableBuilder).text().length
    }

    /**
     * Applies the spans the configuration's factory gives for the node's exact class, from start
     * to the current end of the text. For example, with 10 characters and start 4 the spans cover
     * 4 to 10; a start of 10 or below 0 sets nothing, as do a missing factory or null spans.
     */
    fun setSpansForNode(node: Node, start: Int) {
        val nodeClass = node.javaClass
        val configuration = primary as RenderConfiguration
        val factory = configuration.spansFactory().get(nodeClass) as SpanFactory?
        if (factory != null) {
            val spans = factory.getSpans(configuration, secondary as d_2)
            val builder = tertiary as SpannableBuilder
            val text = builder.text()
            val length = text.length
            if (spans != null) {
                val currentLength = text.length
                if (length > start && start >= 0 && length <= currentLength) {
                    SpannableBuilder.setSpans(builder, spans, start, length)
                }
            }
        }
    }

    /**
     * Shows a non-cancelable alert for the item in extra, whose button goes to a
     * SwitchingDialogClickListener with the item and this form.
     */
    fun showItemSoldAlert(title: String?, message: String?, buttonText: String?) {
        val activity: Activity = primary as ShpItemActivity
        if (!activity.isFinishing) {
            val item = extra as Item?
            if (item != null) {
                val dialog: Dialog = MaterialAlertDialogBuilder(activity).setTitle(title).setMessage(message).setCancelable(false)
                    .setNegativeButton(buttonText, SwitchingDialogClickListener(8, item, this)).create()
                try {
                    // The finishing check runs again right before show; any exception from showing
                    // is caught and only logged with a fixed message.
                    if (!activity.isFinishing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    (tertiary as ProductDetailsRequest).logMessage("shp_ShpAlertItemSoldSellerBuyer")
                }
            }
        }
    }

    /**
     * Loads the account on the caller's context, runs UpdatePublicUsernameCoroutine with it and
     * the given string on the dispatcher in primary, then saves the returned account through the
     * repository with false as the second argument.
     */
    suspend fun fetchAccount(phoneNumber: String) {
        val accountRepository = tertiary as AccountRepository
        val account: Account = accountRepository.loadAccount()
        val updatedAccount: Account = withContext(primary as Dispatcher) {
            UpdatePublicUsernameCoroutine(this@PhoneNumberForm, account, phoneNumber).invoke()
        }
        accountRepository.updateAccount(updatedAccount, false)
    }

    /**
     * Handlers are looked up by the node's exact class only; a node with no handler is not
     * rendered itself, but its children are still visited.
     */
    fun visit(node: Node) {
        val nodeClass = node.javaClass
        val handler = (extra as Map<*, *>)[nodeClass] as NodeHandler<Node>?
        if (handler != null) {
            handler.visit(this as io.noties.markwon.MarkwonVisitor, node)
        } else {
            visitChildren(node)
        }
    }

    /**
     * Walks the direct children in order; a node with no children does nothing.
     */
    fun visitChildren(node: Node) {
        var child = node.firstChild as Node?
        while (child != null) {
            // The next sibling is read first because visiting may detach the child
            val next = child.next as Node?
            child.accept(this as org.commonmark.node.Visitor)
            child = next
        }
    }

    /**
     * Finishes the delegate first, then wraps the last annotation in extra and appends it to the
     * argument list's elements; extra must be non-empty, or last() throws NoSuchElementException.
     */
    override fun visitEnd() {
        (secondary as AnnotationLoaderVisitor).visitEnd()
        @Suppress("UNCHECKED_CAST")
        (AnnotationArgumentVisitorAccess.elements(tertiary as ArgumentList) as ArrayList<Any?>).add(AnnotationValue((extra as ArrayList<*>).last() as AnnotationDescriptor))
    }

    /**
     * Each visit call forwards unchanged to the delegate in primary.
     */
    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (primary as AnnotationLoaderVisitor).visitClassLiteral(name, value)
    }

    /**
     * Returns the delegate's nested visitor as it is, so nested arguments bypass this form.
     */
    override fun visitAnnotation(name: Name?, classId: ClassId): AnnotationVisitor? {
        return (primary as AnnotationLoaderVisitor).visitAnnotation(name, classId)
    }

    override fun visitArray(name: Name?): ArrayVisitor? {
        return (primary as AnnotationLoaderVisitor).visitArray(name)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        (primary as AnnotationLoaderVisitor).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun visit(name: Name?, value: Any?) {
        (primary as AnnotationLoaderVisitor).visit(name, value)
    }

    /**
     * Returns null when the ClassId is not in the map; otherwise the source provider is called
     * only for the found class and its result is combined with the resolver, class proto and
     * version.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val classProto = (extra as LinkedHashMap<*, *>)[classId] as ClassProto? ?: return null
        val source = (tertiary as (ClassId) -> SourceElements).invoke(classId)
        val nameResolver = primary as EventDispatcher
        val version = secondary as MetadataVersion
        return ClassData(nameResolver, classProto, version, source)
    }
}

/*
 * Gives one class several unrelated roles: each constructor stores its role's values in four
 * untyped slots and sets cat, and each method casts those slots back to the types its role needs.
 * A method therefore works only on an instance built for its role; on any other instance its casts
 * throw ClassCastException. accept branches on cat and treats cat 1 as a notification handler and
 * every other value as a purchase click. The annotation-argument role gathers constants in first
 * through the visit methods, and visitEnd then passes them to the collector in fourth. The account
 * role loads or maps an account through the repository in third.
 */
package app.core.handlers

import app.account.AccountRepository
import accountsync.AccountRefreshBlock
import action.dispatch.PeldarexActionPerformer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import app.network.api.PeldarexApi2 as ApiService
import app.network.api.PeldarexApi
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as AnnotationArgumentCollector
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationArgumentVisitorAccess as CollectorState
import app.kotlin.metadata.AnnotationVisitor
import app.kotlin.metadata.ArrayVisitor
import builders.CollectingVisitor
import org.commonmark.parser.Parser
import org.commonmark.parser.ParserBuilderAccess
import org.commonmark.internal.DocumentParser as Registry
import org.commonmark.internal.InlineParserContextImpl as EntryDescriptor
import org.commonmark.internal.InlineParserImpl as RegistryIndex
import org.commonmark.node.Block
import org.commonmark.node.LinkReferenceDefinition
import org.commonmark.parser.block.BlockParserFactory
import org.commonmark.parser.delimiter.DelimiterProcessor
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.PeldarexExtendedNotification
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import com.peldarex.android.ui.iap.fragments.OverlayItemsView
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.EnumEntryClassDescriptorsAccess
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as ClassLiteral
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue as ClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass as NormalClassValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.TypedArrayValue
import app.bridge.ListConverters as Converters
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClassesAccess
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor as DeserializedClass
import app.error.ui.ErrorKind
import app.error.ui.ErrorDisplayMode as ErrorType
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import app.requests.RemoteAccountContainer as AccountMappingInput
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import android.app.Activity
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoaderAccess
import kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl as AnnotationLoader
import app.mapper2.AccountMapper
import app.mapper2.IapMapper as EntityMapper
import app.mapper2.PremiumStoreMapper as ResponseMapper
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt as NameUtils
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor as ValueParameterImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.EnumEntry
import app.parcel.switchmap.RemoteEntityMapper as RequestBuilder
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils as DescriptorUtils
import app.livedata.events.StatusResult as ResultState
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt as CollectionUtils
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as LockingStorageManager
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull as MemoizedFunction
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import app.resources5.ActionCompletionQueue as ActionTracker

/**
 * One class serving several roles; [cat] selects the role and the four slots hold that role's state.
 */
class ActionHandler :
    Consumer<Any>,
    ArrayVisitor {
    /**
     * Role selector. The dedicated constructors set 0, 2, 3, 4, 5, 7 or 9; the general constructor
     * takes any value, and accept only distinguishes 1 from everything else.
     */
    @JvmField
    val cat: Int
    /**
     * The meaning depends on the role: the database (cat 0), the element list (2), the dispatcher
     * (3), the service (4), the block parser factories (5), the enum entry map (7) or the storage
     * manager (9).
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    // Room roles of the database constructor (cat 0): the database and its insert adapter.
    val database: Any?
        get() = first
    val insertAdapter: Any?
        get() = second

    // Roles of the edit screen's listing repository (cat 10): the sell uploader, the edit
    // uploader, the item details loader and the item publisher, each behind a dagger Lazy.
    @Suppress("UNCHECKED_CAST")
    val sellItemUploader: dagger.Lazy<account.TransferItemUploader>
        get() = first as dagger.Lazy<account.TransferItemUploader>
    @Suppress("UNCHECKED_CAST")
    val itemUploader: dagger.Lazy<account.ItemUploader>
        get() = second as dagger.Lazy<account.ItemUploader>
    @Suppress("UNCHECKED_CAST")
    val itemDetailsLoader: dagger.Lazy<account.ItemDetailsLoader>
        get() = third as dagger.Lazy<account.ItemDetailsLoader>
    @Suppress("UNCHECKED_CAST")
    val itemPublisher: dagger.Lazy<account.ItemPublisher>
        get() = fourth as dagger.Lazy<account.ItemPublisher>

    /**
     * Stores the slots as given, with no checks. It serves the roles with no dedicated
     * constructor, such as cat 1 and the listing repository's cat 10, so the caller must supply
     * values whose types match the casts that role later performs.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, cat: Int) {
        this.cat = cat
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Service role (cat 4). The three mappers may be null and are stored unchanged.
     */
    constructor(
        service: ApiService,
        entityMapper: EntityMapper?,
        requestBuilder: RequestBuilder?,
        responseMapper: ResponseMapper?
    ) {
        this.cat = 4
        first = service
        second = entityMapper
        third = requestBuilder
        fourth = responseMapper
    }

    /**
     * Account role (cat 3). refreshAccount needs the dispatcher and the repository, and
     * saveAccount needs the repository and the mapper. The mapper is nullable here, but
     * saveAccount casts it to a non-null type, so that method requires a mapper.
     */
    constructor(
        dispatcher: CoroutineDispatcher,
        peldarexApi: PeldarexApi,
        accountRepository: AccountRepository,
        accountMapper: AccountMapper?
    ) {
        this.cat = 3
        first = dispatcher
        second = peldarexApi
        third = accountRepository
        fourth = accountMapper
    }

    /**
     * Class lookup role (cat 9). findClass later calls the classes function held in fourth.
     */
    constructor(storageManager: StorageManager, module: ModuleDescriptor) {
        this.cat = 9
        first = storageManager
        second = module
        // The cast to LockingStorageManager on the next line throws ClassCastException for any
        // other StorageManager. Lookups 0 (package fragments) and 1 (classes) are NotFoundClasses'
        // own, two separate memoized functions held in third and fourth.
        val lockingManager = storageManager as LockingStorageManager
        val lookup = NotFoundClasses(lockingManager, module)
        third = NotFoundClassesAccess.packageFragments(lookup)
        fourth = NotFoundClassesAccess.classes(lookup)
    }

    /**
     * Parser configuration role (cat 5). It reads the builder's factories, enabled block types,
     * inline parser factory, post-processors and delimiter processors, and derives the final
     * factory list from the first two.
     */
    constructor(builder: Parser.Builder) {
        this.cat = 5
        val items = ParserBuilderAccess.blockParserFactories(builder) as ArrayList<*>
        val types = ParserBuilderAccess.enabledBlockTypes(builder) as Set<*>
        @Suppress("UNCHECKED_CAST")
        val list = ArrayList<Any?>(
            Registry.calculateBlockParserFactories(
                items as List<BlockParserFactory>,
                types as Set<Class<out Block>>
            )
        )
        // The derived factories are copied into a new ArrayList, so changes to this list do not
        // reach the list that calculateBlockParserFactories returned.
        first = list
        third = ParserBuilderAccess.inlineParserFactory(builder)
        fourth = ParserBuilderAccess.postProcessors(builder) as ArrayList<*>
        // second has to be assigned before the next statement runs, because the inline context
        // built there reads the delimiter processors from second, together with an empty map of
        // link reference definitions.
        second = ParserBuilderAccess.delimiterProcessors(builder) as ArrayList<*>
        @Suppress("UNCHECKED_CAST")
        val entry = EntryDescriptor(second as List<DelimiterProcessor>, Collections.emptyMap<String, LinkReferenceDefinition>())
        RegistryIndex(entry)
    }

    /**
     * Room database role (cat 0). third and first are set before this handler is passed to the
     * insert adapter, so both hold their values during the adapter's construction; fourth is not
     * set until the line after.
     */
    constructor(repositoryDatabase: RepositoryDatabase_Impl) {
        this.cat = 0
        third = Converters(16)
        first = repositoryDatabase
        second = EntityInsertAdapter(this, repositoryDatabase, 1)
        fourth = SharedStatement(repositoryDatabase, 1)
    }

    /**
     * Array argument role (cat 2). first starts as an empty list that the visit methods fill in
     * visiting order. If name is null, visitEnd stores nothing.
     */
    constructor(loader: AnnotationLoader, name: Name?, collector: AnnotationArgumentCollector) {
        this.cat = 2
        second = loader
        third = name
        fourth = collector
        first = ArrayList<Any?>()
    }

    /**
     * Enum entry role (cat 7). first maps each entry's resolved name to its proto, second is a
     * memoized lookup from name to entry, and third is a lazy value holding the member names.
     */
    constructor(descriptor: DeserializedClass) {
        this.cat = 7
        fourth = descriptor
        val enumEntries = descriptor.classProto.enumEntryList
        // The keys are the names resolved through the class's name resolver. If two entries
        // resolve to the same name, the later entry replaces the earlier one in the map.
        first = enumEntries.associateBy {
            NameUtils.getName(descriptor.c.nameResolver as NameResolver, (it as EnumEntry).name)
        }
        val owner = fourth as DeserializedClass
        val storageManager = (owner.c.components as DeserializationComponents).storageManager
        // The lookup and the name computation are EnumEntryClassDescriptors' own, for this class.
        val entries = EnumEntryClassDescriptorsAccess.create(owner)
        // Because the memoized function allows nullable values, a name that findEnumEntry cannot
        // resolve yields null rather than an exception.
        second = (storageManager as LockingStorageManager).createMemoizedFunctionWithNullableValues { name: Name ->
            EnumEntryClassDescriptorsAccess.findEnumEntry(entries, name)
        }
        // This reads the same storage manager as before, again through the descriptor held in
        // fourth.
        val lazyStorageManager =
            ((fourth as DeserializedClass).c.components as DeserializationComponents).storageManager
        val computation = { EnumEntryClassDescriptorsAccess.computeEnumMemberNames(entries) }
        // The names are computed only when the lazy value is first read, and the storage manager
        // keeps the result after that.
        third = (lazyStorageManager as LockingStorageManager).createLazyValue(computation)
    }

    /**
     * Appends an enum constant. Elements keep the order in which they were visited.
     */
    override fun visitEnumValue(enumClassId: ClassId, enumEntryName: Name) {
        (first as ArrayList<Any?>).add(EnumValue(enumClassId, enumEntryName))
    }

    /**
     * Class lookup role only. The request is built from the class id and the list of integers, and
     * the memoized function in fourth answers it, so a repeated equal request can be served from
     * the memo.
     */
    fun findClass(classId: ClassId, list: List<*>?): ClassDescriptor {
        @Suppress("UNCHECKED_CAST")
        val request = NotFoundClassesAccess.classRequest(classId, list as List<Int>)
        return (fourth as MemoizedFunction<Any?, Any?>).invoke(request) as ClassDescriptor
    }

    /**
     * Converts a raw element to a constant, using the loader in second and the argument name in
     * third, then appends it.
     */
    override fun visitElement(element: Any?) {
        (first as ArrayList<Any?>).add(CollectorState.createConstant(second as AnnotationLoader, third as Name?, element))
    }

    /**
     * Splits on cat: 1 handles a notification, and any other value handles a purchase click from
     * the overlay.
     */
    override fun accept(any2: Any) {
        when (cat) {
            1 -> {
                val notification = any2 as PeldarexExtendedNotification
                // The source string lives in first. It is added as a "source" parameter to every
                // action of the notification, but only when the string is non-empty.
                val str = first as String
                try {
                    if (str.length != 0) {
                        for (peldarexAction in notification.actions) {
                            peldarexAction.addParam("source", str)
                        }
                    }
                    // Any Exception thrown while adding parameters or while handling the
                    // notification is caught and logged, so the completion below still runs.
                    PeldarexActionPerformer.handleNotification(second as PeldarexActionPerformer, notification, third as Activity?)
                } catch (unused: Exception) {
                    PeldarexActionPerformer.logger.logFailure()
                }
                // Marks the action in fourth as complete, whether handling succeeded or failed.
                // That action may be null.
                ActionTracker.Companion.getInstance().completeAction(fourth as PeldarexAction?)
            }
            else -> {
                // second must be an OverlayItemsView. If it has no listener, the click does
                // nothing.
                val listener = (second as OverlayItemsView).listener
                if (listener != null) {
                    val activity = listener as ShpIAPOverlayActivity
                    val iAPProduct = third as IAPProduct?
                    val viewModel = activity.getPurchaseViewModel()
                    // The features result may be absent, and so may its data list. In either case
                    // the group type is left unchanged.
                    val productResult = viewModel.featuresData.getValue() as ResultState<*>?
                    if (productResult != null) {
                        val list = productResult.data as List<*>?
                        if (list != null) {
                            // The first product group's type becomes the selected group type. An
                            // absent result or an empty or null list leaves it unchanged.
                            val firstOrNull = list.firstOrNull() as IAPProductGroup?
                            if (firstOrNull != null) {
                                viewModel.groupType = firstOrNull.type
                            }
                        }
                    }
                    // The product is set even when no group was chosen, and always before the
                    // purchase click is handled.
                    viewModel.productData.setValue(iAPProduct)
                    activity.getPurchaseViewModel().onPurchaseClicked()
                }
            }
        }
    }

    /**
     * Loads the account in the caller's context, then runs the refresh block on the dispatcher in
     * first. The block receives this handler and the loaded account, and its result is returned.
     */
    suspend fun refreshAccount(): Any? {
        val account = (third as AccountRepository).loadAccount()
        return withContext(first as CoroutineDispatcher, AccountRefreshBlock(this, account, null))
    }

    /**
     * Builds a fresh descriptor list and gets an annotation visitor from the loader in second. The
     * visitor uses NO_SOURCE and writes into that list. CollectingVisitor receives the visitor,
     * this handler and the list.
     */
    override fun visitElementAnnotation(classId: ClassId): AnnotationVisitor {
        val list = ArrayList<AnnotationDescriptor>()
        val source = SourceElement.NO_SOURCE
        val collector = AbstractBinaryClassAnnotationLoaderAccess.loadAnnotation(second as AnnotationLoader, classId, source, list)
        return CollectingVisitor(collector, this, list)
    }

    /**
     * Fails when the response carries no remote user. Otherwise it maps the local account together
     * with the remote user, stores the result in the repository with the flag false, and returns
     * the mapped account.
     */
    suspend fun saveAccount(
        peldarexResponse: PeldarexResponse<*>,
        account: Account
    ): Account {
        val result = peldarexResponse.result as RemoteUser?
        if (result == null) {
            val peldarexError = PeldarexError()
            peldarexError.type = ErrorType.Message
            peldarexError.reason = ErrorKind.Unknown
            peldarexError.message = "Unknown error"
            // wrapOrThrow rethrows an Error, returns a RuntimeException unchanged and wraps any
            // other exception in a RuntimeException, so the throw always leaves the method and the
            // repository is not touched.
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(peldarexError))
        }
        val input = AccountMappingInput(account, result)
        val mapped = (fourth as AccountMapper).map(input) as Account
        (third as AccountRepository).updateAccount(mapped, false)
        return mapped
    }

    /**
     * Appends a class literal, wrapped as a normal class value.
     */
    override fun visitTypeName(classLiteral: ClassLiteral) {
        (first as ArrayList<Any?>).add(ClassValue(NormalClassValue(classLiteral)))
    }

    // Stores the collected elements as a typed array argument, or, for a container's "value"
    // argument, adds the contained annotations to the collector's result.
    override fun visitEnd() {
        val elements = first as ArrayList<Any?>
        val collector = fourth as AnnotationArgumentCollector
        val name = third as Name?
        if (name != null) {
            val parameter = DescriptorUtils.getAnnotationParameterByName(name, CollectorState.annotationClass(collector) as ClassDescriptor)
            // If the annotation class declares a parameter with this name, the elements become one
            // typed array of that parameter's type. Writing it into the collector's arguments
            // replaces any earlier value stored under the same name.
            if (parameter != null) {
                val arguments = CollectorState.arguments(collector) as HashMap<Any?, Any?>
                val list = CollectionUtils.compact(elements)
                val type = (parameter as ValueParameterImpl).getType()
                arguments.put(name, TypedArrayValue(list as List<ConstantValue<*>>, type))
            } else if (AbstractBinaryClassAnnotationLoaderAccess.isImplicitRepeatableContainer(CollectorState.loader(collector) as AnnotationLoader, CollectorState.annotationClassId(collector) as ClassId) &&
                name.asString() == "value"
            ) {
                // For a repeatable container's "value" argument, only the elements that are
                // annotation values are used. Each one's descriptor is appended to the collector's
                // result, and all other elements are dropped.
                for (annotationValue in elements.filterIsInstance<AnnotationValue>()) {
                    val descriptor = annotationValue.value as AnnotationDescriptor
                    (CollectorState.result(collector) as MutableList<Any?>).add(descriptor)
                }
            }
        }
    }
}

package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IInterceptorGroup
import com.alibaba.android.arouter.facade.template.IProviderGroup
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import java.io.File
import java.net.JarURLConnection
import java.net.URL

/**
 * The one entry to ARouter. init also loads the route tables (com.alibaba.android.arouter.routes)
 * that lie on the class path: ARouter itself only finds them by scanning dex files, which a JVM
 * run has none of. On a device the class path holds no such folder and ARouter's own scan does it.
 */
object ARouterHolder {
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes"
    private const val PREFIX = "ARouter$$"

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getRouter(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun router(): ARouter = ARouter.getInstance()

    @JvmStatic
    val router: ARouter
        @JvmName("routerInstance") get() = ARouter.getInstance()

    @JvmStatic
    fun openDebug() = ARouter.openDebug()

    @JvmStatic
    fun openLog() = ARouter.openLog()

    @JvmStatic
    fun init(application: Application) {
        val tables = routeTables()
        // Roots, providers and interceptors go in before init, as the auto-register plugin puts
        // them in, so that init's own lookups (the interceptor service) find their routes.
        val rooted = HashSet<String>()
        for (cls in tables) {
            if (IRouteRoot::class.java.isAssignableFrom(cls)) {
                val groups = HashMap<String, Class<out IRouteGroup>>()
                (cls.getConstructor().newInstance() as IRouteRoot).loadInto(groups)
                rooted.addAll(groups.keys)
            }
            if (IRouteRoot::class.java.isAssignableFrom(cls) || IProviderGroup::class.java.isAssignableFrom(cls)
                || IInterceptorGroup::class.java.isAssignableFrom(cls)) {
                register(cls.name)
            }
        }
        ARouter.init(application)
        // A group table that no root table names yet is added as a group of its own.
        for (cls in tables) {
            if (IRouteGroup::class.java.isAssignableFrom(cls) && cls.simpleName.removePrefix(PREFIX + "Group$$") !in rooted) {
                ARouter.getInstance().addRouteGroup(cls.getConstructor().newInstance() as IRouteGroup)
            }
        }
    }

    private fun register(className: String) {
        val method = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        method.isAccessible = true
        method.invoke(null, className)
    }

    /** The route table classes that load, from every folder and jar of the class path. */
    private fun routeTables(): List<Class<*>> {
        val path = ROUTES_PACKAGE.replace('.', '/')
        val loader = ARouterHolder::class.java.classLoader ?: return emptyList()
        val names = sortedSetOf<String>()
        for (url: URL in loader.getResources(path).toList()) {
            when (url.protocol) {
                "file" -> File(url.toURI()).list()?.let { names.addAll(it) }
                "jar" -> (url.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }
                    .filter { it.startsWith("$path/") && it.indexOf('/', path.length + 1) < 0 }
                    .forEach { names.add(it.substring(path.length + 1)) }
            }
        }
        return names.filter { it.startsWith(PREFIX) && it.endsWith(".class") }
            .mapNotNull { runCatching { Class.forName("$ROUTES_PACKAGE.${it.removeSuffix(".class")}", true, loader) }.getOrNull() }
    }
}

// Stand-in for ContextCompat's permission check used by TaggedDelegate: the same helper as app.permissions.
package permissions

typealias PermissionUtils = app.permissions.PermissionUtils

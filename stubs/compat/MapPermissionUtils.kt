// Stand-in for ContextCompat's permission check used by the map callback: the same helper as app.permissions.
package compat

typealias PermissionUtils = app.permissions.PermissionUtils

// Stand-ins for androidx.activity's result contracts (OpenDocument, CreateDocument) and launcher:
// a launch starts the document activity for a result, and the result reaches the callback through
// the activity's onActivityResult.
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import net.cysania.fsotdr.ComponentActivity

abstract class ResultContract {
    abstract fun createIntent(input: Any?): Intent
    fun parseResult(resultCode: Int, data: Intent?): Uri? = if (resultCode == Activity.RESULT_OK) data?.data else null
}

/** OpenDocument: the input is the array of MIME types to offer. */
class OpenDocumentContract : ResultContract() {
    override fun createIntent(input: Any?): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).putExtra(Intent.EXTRA_MIME_TYPES, input as Array<*>).setType("*/*")
}

/** CreateDocument of the given MIME type: the input is the suggested file name. */
class GetContentContract(private val mimeType: String) : ResultContract() {
    override fun createIntent(input: Any?): Intent =
        Intent(Intent.ACTION_CREATE_DOCUMENT).setType(mimeType).putExtra(Intent.EXTRA_TITLE, input as String)
}

class ResultLauncher(private val activity: ComponentActivity, private val contract: ResultContract) {
    @JvmField var callback: ((Any?) -> Any?)? = null
    private val requestCode = activity.register(this)

    fun launch(input: Any?) = activity.startActivityForResult(contract.createIntent(input), requestCode)

    fun deliver(resultCode: Int, data: Intent?) { callback?.invoke(contract.parseResult(resultCode, data)) }
}

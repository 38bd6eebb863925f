package app.support

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Epoch milliseconds as a pt-BR date and time, e.g. "16/12/2026 20:30". */
fun formatDate(millis: Long): String =
    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("pt", "BR")).format(Date(millis))

/** Bytes in the largest unit that keeps the number at 1 or more, e.g. 1536 -> "1.5 KB". */
fun formatFileSize(bytes: Long): String {
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var size = bytes.toDouble()
    var unit = 0
    while (size >= 1024 && unit < units.lastIndex) {
        size /= 1024
        unit++
    }
    return if (unit == 0) "$bytes B" else String.format(Locale.US, "%.1f %s", size, units[unit])
}

package unnamed

import com.ixdevex.uplive.gd.ClientReportModelDao
import org.greenrobot.greendao.Property

/** The order in which pending client reports are read from the database: by id, oldest first. */
object ReportQueryOrder {
    @JvmField
    val orderProperty: Property = ClientReportModelDao.Properties.Id
}

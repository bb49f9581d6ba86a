/*
 * Wraps one JDBC connection to an Access file opened through the UCanAccess driver. getConnect
 * opens the connection and stores it in the shared field, so it must run before any other method;
 * closeConnection ends it. The other methods read a table's column metadata, list its uuid values,
 * run inserts, and delete either all rows of a table or the rows with one uuid.
 */
package hexi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class mdbOperate {
	private String mdbPath;
	private Connection connection;

    //创建构造方法
    public mdbOperate(String mdbPath) {
    	this.mdbPath = mdbPath;
    }

    /**
     * 获取mdb连接
     * @throws Exception
     */
    public Connection getConnect() throws Exception {
        //导入驱动程序的类
        Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");
        //创建数据库连接
        connection = DriverManager.getConnection("jdbc:ucanaccess://"+ mdbPath);
        // isValid waits up to 100 seconds; a connection that is not usable ends the process with
        // status 1.
        if(! connection.isValid(100)) {
            System.out.println("file is not exit");
            System.exit(1);
        }
        return connection;
    }

    /**
     * 通过mdb的元数据,即通过表的名称获取各个字段的属性，包括字段名称，字段类型，字段长度，主要是判断字段存不存在，存在的话返回字段属性才能进行判断，因为如果属性不存在返回null
     */
    public List readMdbfields(String tableName) throws SQLException{
    	// Returns three lists aligned by column index: the names, the Java class names of the
    	// column types, and the display sizes, so entry 0 of each describes the first column.
    	List list = new ArrayList();
        List nameList = new ArrayList();
        List typeList = new ArrayList();
        List lengthList = new ArrayList();
        //在连接上创建一个语句对象
        Statement stmt=connection.createStatement();
        
        //产生代表查询结果的ResultSet对象
        ResultSet rs=stmt.executeQuery("select * from " + tableName);

        //获取表字段属性列数
        ResultSetMetaData data = rs.getMetaData();
        // JDBC column indexes start at 1, which sets the loop bounds.
        for(int i=1;i<=data.getColumnCount();i++){
            //获取字段属性名称
            String columnName=data.getColumnName(i);
            //获取字段属性类型
            String typeName = data.getColumnClassName(i);
            //获取字段属性长度
            int length = data.getColumnDisplaySize(i);

            nameList.add(columnName);
            typeList.add(typeName);
            lengthList.add(length);
        }
        list.add(nameList);	
        list.add(typeList);	
        list.add(lengthList);	

        //关闭结果集
        rs.close();
        //关闭语句对象
        stmt.close();
		
		return list;
    }
    
    /**
     * 向mdb中插入数据
     * @throws SQLException
     */
    public void writeMdb(String insertSql) throws SQLException{
        //在连接上创建一个语句对象
        Statement stmt=connection.createStatement();
        // A statement that changes no row ends the process, so callers never see an insert that
        // added nothing.
        if (stmt.executeUpdate(insertSql)<= 0)
        {
        	System.out.println("添加失败!!!");
        	System.exit(1);
        }
        stmt.close();
	}


    /**
     * 删除mdb中对应表中的数据
     * @throws SQLException 
     */

	public boolean  delTable(String tableName) throws SQLException{
		// Rows are counted first because deleting from an empty table reports zero rows, and that
		// result would be read as a failure.
		String countSql = "select * from " + tableName;
    	Statement stmt = connection.createStatement();
    	ResultSet rs = stmt.executeQuery(countSql);
    	int ncount = 0;
    	while (rs.next()) {
    		ncount += 1;
		}
    	
    	if (ncount <= 0) {
			return true;
		}
		String delSql = "delete  from " + tableName;
		// Returns false only when rows existed but the delete reported none removed.
		if(stmt.executeUpdate(delSql)>0)
		{
			return true;
		}
		return false;
	}

	/**
	 * 获取该表中所有的uuid
	 */
	public List<String> getAlluuid(String tableName) throws SQLException{
		// Reads the uuid column of every row; a table without that column makes getString throw
		// SQLException.
		List<String> list = new ArrayList<String>();
		String countSql = "select * from " + tableName;
    	Statement stmt = connection.createStatement();
    	ResultSet rs = stmt.executeQuery(countSql);
    	while (rs.next()) {
    		list.add(rs.getString("uuid"));
		}
    	rs.close();
    	stmt.close();
    	return list;
	}

	/**
     * 删除mdb对应表中对应uuid的所有数据
     * @throws SQLException 
     */
	public boolean delTablebyUuid(String tableName, String uuid) throws SQLException{

		// The uuid is bound as a parameter, while the table name is joined into the SQL text.
		String delSql = "delete from "+tableName+" where uuid = ?";
		PreparedStatement stmt = connection.prepareStatement(delSql);
		stmt.setString(1, uuid);
		int count = stmt.executeUpdate();
		stmt.close();
		// Returns false when no row carried that uuid.
		if(count>0)
		{
			return true;
		}
		return false;
	}

    public void closeConnection() throws SQLException{
    	connection.close();
    }
}

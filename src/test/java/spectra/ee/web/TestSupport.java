package spectra.ee.web;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import spectra.base.sql.ibatis.SqlMapperWebApi;

/** Shared by the tests: one value read from the database, and a request and response for the download calls. */
public final class TestSupport {
	private TestSupport() {
	}

	/** The first column of the first row as text (null when no row). */
	public static String value(String sql, Object... args) {
		try (Connection c = SqlMapperWebApi.getSqlMapWebApiInstance().getDataSource().getConnection();
				PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		} catch (Exception e) {
			throw new IllegalStateException(sql, e);
		}
	}

	/** A request that answers only the User-Agent header. */
	public static HttpServletRequest request() {
		return (HttpServletRequest) Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(p, m, a) -> "getHeader".equals(m.getName()) && "User-Agent".equals(a[0]) ? "JUnit" : null);
	}

	/** A response whose output stream writes into out. */
	public static HttpServletResponse response(ByteArrayOutputStream out) {
		ServletOutputStream stream = new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		return (HttpServletResponse) Proxy.newProxyInstance(TestSupport.class.getClassLoader(), new Class[] { HttpServletResponse.class },
				(p, m, a) -> "getOutputStream".equals(m.getName()) ? stream : null);
	}
}
